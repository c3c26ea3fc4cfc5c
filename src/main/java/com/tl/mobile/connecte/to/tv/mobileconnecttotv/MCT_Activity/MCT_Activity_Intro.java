/*
 * Runs the tutorial: three text pages in a ViewPager, with Next, GoNext and Skip wired to listener
 * classes that receive this activity. On create it closes the recorded splash activity, if any,
 * and resets pageIndex. goNext is the way out: it clears the isIntro flag and opens LetsGo only
 * while isLetsGo is unset or true.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import app.ui.callbacks.FullScreenActivity;
import app.ui.callbacks.IntroInterstitialListener;
import app.ui.callbacks.IntroNextListener;
import app.ui.callbacks.IntroPageAdvanceListener;
import app.ui.callbacks.IntroPageChangeListener;

/**
 * Three intro pages. Next advances the pages, and on the last page GoNext (after an interstitial)
 * or Skip ends the intro.
 */
public class MCT_Activity_Intro extends FullScreenActivity {

    // The page the Next button moves to.
    public static int pageIndex = 1;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_intro);

        // Closing the splash here means Back from the intro does not return to it.
        if (MCT_Activity_Splash.currentActivity != null) {
            MCT_Activity_Splash.currentActivity.finish();
        }
        // The field is static, so without this reset a second visit would start Next where the
        // last one stopped.
        pageIndex = 1;
        viewPager = findViewById(R.id.mct_viewPager);
        viewPager.setAdapter(new IntroPagerAdapter());
        viewPager.addOnPageChangeListener(new IntroPageChangeListener(this));
        findViewById(R.id.mct_rlNext).setOnClickListener(new IntroPageAdvanceListener(this));
        findViewById(R.id.mct_rlGoNext).setOnClickListener(new IntroInterstitialListener(this));
        findViewById(R.id.mct_tvSkip).setOnClickListener(new IntroNextListener(this));
    }

    /**
     * Marks the intro as seen and opens the lets-go screen while it is still pending. Opened again
     * later (How to use), the intro just closes.
     */
    public void goNext() {
        // Written before the check below, so the flag is saved even when LetsGo is not opened;
        // both flags share the preferences file named after the package.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("isIntro", false).apply();
        // Defaults to true when never written, so only a stored false skips LetsGo.
        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isLetsGo", true)) {
            startActivity(new Intent(this, MCT_Activity_LetsGo.class));
        }
        finish();
    }

    public static class IntroPagerAdapter extends PagerAdapter {

        public static final String[] pages = {"Connect your phone and your TV to the same Wi-Fi.",
                "Pick a video, a photo or a song on your phone.",
                "Cast it to your TV and enjoy it on the big screen."};

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(pages[position]);
            // The size is in scaled pixels, the TextView default unit.
            page.setTextSize(22);
            page.setGravity(Gravity.CENTER);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
