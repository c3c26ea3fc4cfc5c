/*
 * Shows the policy page in a WebView and lets the user either continue to the next screen or
 * leave. onCreate finishes the splash activity if one is still held, loads the policy link from
 * the response data with JavaScript on, and wires up the buttons of the exit panel. Back toggles
 * that panel. Continue picks the next screen from the response data and ScreenRoutingChecks,
 * records isfirstprivacy as false, and closes this screen.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.ui.callbacks.ExitConfirmListener;
import app.ui.callbacks.FullScreenActivity;
import app.ui.callbacks.WebTouchBlocker;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import utils.ScreenRoutingChecks;

public class MCT_Activity_Web extends FullScreenActivity implements View.OnClickListener {

    public LinearLayout exitLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // This finishes the splash screen still held in its static field, so it does not stay in
        // the back stack beneath this one.
        if (MCT_Activity_Splash.currentActivity != null) {
            MCT_Activity_Splash.currentActivity.finish();
        }

        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(MyApplication.dataProvider.getResponseData(this).getPolicyLink());

        webView.setOnTouchListener(new WebTouchBlocker(this));

        exitLayout = findViewById(R.id.ll_exit);

        findViewById(R.id.cv_exit).setOnClickListener(new ExitConfirmListener(this, 2));
        findViewById(R.id.cv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown();
            }
        });
        findViewById(R.id.mct_tvContinue).setOnClickListener(this);
    }

    public static final int defaultIndex = 0;

    @Override
    public void onBackPressed() {
        // Back alternates: the first press shows the exit panel and a press while it is shown
        // hides it again, so back alone never closes this screen.
        if (exitLayout.getVisibility() == View.VISIBLE) {
            slideDown();
        } else {
            exitLayout.setVisibility(View.VISIBLE);
            // The native ad in the panel is requested only when exitDialogNativeOnOff is on;
            // otherwise its container is set to GONE so it takes no space.
            if (MyApplication.dataProvider.getResponseData(this).getExitDialogNativeOnOff()) {
                AdManager.getInstance(this).callNative(findViewById(R.id.ll_native_ad));
            } else {
                findViewById(R.id.ll_native_ad).setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.mct_tvContinue) {
            // Intro wins if isIntroRequired holds. With letsGoScreen 1, Next is shown if
            // isNextScreenFlagOn holds, otherwise Start or Main depending on startScreenOnOff. With 2,
            // Next is always shown. Any other value gives Start or Main.
            startActivity(ScreenRoutingChecks.isIntroRequired(this) ? new Intent(this, MCT_Activity_Intro.class) : MyApplication.dataProvider.getResponseData(this).getLetsGoScreen() == 1 ? ScreenRoutingChecks.isNextScreenFlagOn(this) ? new Intent(this, MCT_Activity_Next.class) : MyApplication.dataProvider.getResponseData(this).getStartScreenOnOff() ? new Intent(this, MCT_Activity_Start.class) : new Intent(this, MCT_Activity_Main.class) : MyApplication.dataProvider.getResponseData(this).getLetsGoScreen() == 2 ? new Intent(this, MCT_Activity_Next.class) : MyApplication.dataProvider.getResponseData(this).getStartScreenOnOff() ? new Intent(this, MCT_Activity_Start.class) : new Intent(this, MCT_Activity_Main.class));
            // isfirstprivacy is stored as false in the preferences file named after the package.
            // apply writes it in the background, after the next screen has already been started.
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("isfirstprivacy", false).apply();
            // Finishing removes this screen, so pressing back on the next screen does not return
            // here.
            finish();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar home button closes the screen directly, skipping the exit panel that
            // back shows.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void slideDown() {
        // Both the cancel button and a second back press while the panel is visible call this to
        // hide it.
        exitLayout.setVisibility(View.GONE);
    }

}
