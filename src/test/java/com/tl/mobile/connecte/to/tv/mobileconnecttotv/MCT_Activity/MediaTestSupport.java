/*
 * Gives tests a fake MediaStore: a ContentProvider registered under the "media" authority that
 * keeps rows in an in-memory SQLite database, with one table each for video, images and audio.
 * setUp must run first, because it registers the provider, saves the config and grants read
 * storage. add then inserts rows through the ContentResolver, which routes them to this provider.
 * waitFor pumps the main looper until a screen's background load has shown what a test inserted.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The test's MediaStore: a "media" provider over SQLite holding the rows a test inserts. */
public class MediaTestSupport extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path opens an in-memory database, so rows live only as long as this provider
        // object.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"video", "images", "audio"}) {
            // Columns have no declared types, so SQLite keeps whatever type a test passes. One
            // shared column list covers the video, image and audio queries, so all three tables
            // can use it.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data, datetaken, _size, title, duration,"
                    + " bucket_id, bucket_display_name, date_added, artist, album, album_id, _display_name, is_music)");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert gives the new row id, or -1 on failure, and that id becomes the last segment,
        // e.g. .../media/3.
        return Uri.withAppendedPath(uri, "" + db.insert(uri.getPathSegments().get(1), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Deletes and updates change nothing and report zero rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /** Saves a config with an ad row after every two items, registers the media provider, grants storage. */
    static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("USER_PREF", 0).edit().putString("response_data", "{\"listNativeAfterCount\":2}").commit();
        Robolectric.setupContentProvider(MediaTestSupport.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return app;
    }

    static void add(Uri uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        // Arguments alternate column and value, e.g. add(uri, "title", "a", "_size", 5) stores
        // title "a" and _size 5L. An odd count throws ArrayIndexOutOfBoundsException, and a value
        // that is neither a Number nor a String throws ClassCastException.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Number) {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    /** Runs the main looper until the condition holds (loaders and requests finish on other threads), else fails. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 1000 rounds of idle plus a 10 ms sleep, roughly 10 s.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs callbacks posted during the final sleep; the assertion then fails the
        // test if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }
}
