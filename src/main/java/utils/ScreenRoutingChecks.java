/*
 * Stateless static helpers shared by the screens. They read three first-run flags and test for
 * Wi-Fi, screen size and tablet layout. Others open the cast or wireless settings or the store
 * page, share the app, or wire the toolbar. Each call reads the preferences or the system afresh.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

/**
 * The first-run flags live in the package-named preferences. Each one stays true until the screen
 * that finishes its step saves it false: "isfirstprivacy" (policy page), "isIntro" (intro),
 * "isLetsGo" (lets-go screen).
 */
public class ScreenRoutingChecks {

    public static boolean isWebRequired(Context context) {
        // A missing key defaults to true, so on a fresh install the policy page is required.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isfirstprivacy", true);
    }

    public static boolean isIntroRequired(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isIntro", true);
    }

    public static boolean isNextScreenFlagOn(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isLetsGo", true);
    }

    public static boolean isWifiConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which the null check below
        // turns into false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Mobile data or any other non-Wi-Fi type returns false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Opens the phone's cast settings, or its wireless settings where it has none. */
    public static void openConnectToTv(Activity activity) {
        try {
            // Not every device has an activity for the cast settings action, so the wireless
            // settings serve as the fallback when startActivity throws.
            activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /** Fills the screen's toolbar: its title, and a back arrow that acts as the back key. */
    public static void setupToolbar(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.mct_tvTitle)).setText(title);
        activity.findViewById(R.id.mct_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the arrow act exactly like the system back
                // key, including any override in that activity.
                activity.onBackPressed();
            }
        });
    }

    public static void rateApp(Activity activity) {
        try {
            // When no app handles the market: scheme, the same store page is opened as a web link
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser asks the user for a target app each time rather than using a saved
        // default.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, so a large or xlarge layout passes and a small or
        // normal one fails.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
