/*
 * Holds a handle to the private preferences file named after the package and writes boolean values
 * into it.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value store over the package-named SharedPreferences. */
public class SharedPrefsStore {
    public final SharedPreferences preferences;

    public SharedPrefsStore(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply commits asynchronously and reports no failure.
        preferences.edit().putBoolean(key, value).apply();
    }
}
