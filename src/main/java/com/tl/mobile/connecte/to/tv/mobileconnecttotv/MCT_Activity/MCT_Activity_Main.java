/*
 * Runs the home screen. On creation it closes the splash screen, loads native and banner ads, sets
 * the Wi-Fi icon and registers a connectivity receiver that onDestroy unregisters, then wires each
 * tile and drawer item to its listener. Location and storage permission requests go through
 * Dexter, and either one ends in showPermissionSettingsDialog when a permission is permanently
 * denied. The content view shifts and shrinks as the drawer slides. Back closes the drawer first;
 * after that, remote flags and whether the next screen exists decide between a back interstitial
 * and toggling the in-page exit panel.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Utils.MCT_MyReceiver;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.List;

import app.ui.callbacks.FullScreenActivity;
import app.ui.callbacks.MainActionClickListener;
import app.ui.callbacks.MainAdListener;
import app.ui.callbacks.MainDialogCancelListener;
import app.ui.callbacks.MainDrawerOpenListener;
import app.ui.callbacks.MainDrawerSecondaryListener;
import app.ui.callbacks.MainExitCallback;
import app.ui.callbacks.MainInterstitialListener;
import app.ui.callbacks.MainPromoListener;
import app.ui.callbacks.MainSlideDownListener;
import app.ui.callbacks.MoreAppsListener;
import app.ui.callbacks.OpenSettingsListener;
import app.ui.callbacks.PrivacyListener;

import adflow.AdCallback;

import deferred.DeferredCallback;

import utils.ScreenRoutingChecks;

public class MCT_Activity_Main extends FullScreenActivity {

    public LinearLayout exitLayout;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public LinearLayout contentView;
    /**
     * Static, so it can be reached without a reference to this activity. onCreate sets its first
     * icon from the Wi-Fi state at that moment.
     */
    public static ImageView ivWifi;

    // Permissions array
    public String[] locationPermissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};

    /*Wi-Fi Broadcast*/
    public BroadcastReceiver wifiReceiver = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_main);

        // Closes the stored splash screen so that back does not return to it. Nothing happens when
        // no splash instance is stored.
        if (MCT_Activity_Splash.currentActivity != null) {
            MCT_Activity_Splash.currentActivity.finish();
        }

        AdManager.getInstance(this).callNative((ViewGroup) findViewById(R.id.ad_native));
        AdManager.getInstance(this).callBannerAd((ViewGroup) findViewById(R.id.ad_banner));

        drawerLayout = findViewById(R.id.mct_drawerLayout);
        navigationView = findViewById(R.id.mct_navigation);
        contentView = findViewById(R.id.mct_contentView);
        ivWifi = findViewById(R.id.mct_ivWifi);

        // The icon is set once here from the current state. Later connectivity broadcasts go to
        // the receiver registered just below.
        if (ScreenRoutingChecks.isWifiConnected(this)) {
            ivWifi.setImageResource(R.drawable.mct_icon_wifi_connected);

        } else {
            ivWifi.setImageResource(R.drawable.mct_icon_wifi_disconnected);
        }
        wifiReceiver = new MCT_MyReceiver();
        registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        findViewById(R.id.mct_ivMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        findViewById(R.id.mct_llConnectToTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenRoutingChecks.openConnectToTv(MCT_Activity_Main.this);
            }
        });
        findViewById(R.id.mct_ivWifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for both location permissions. The interstitial with an AdCallback follows
                // only when both are granted, and a permanent denial of either opens the settings
                // dialog. A partial denial that is not permanent does nothing.
                Dexter.withContext(MCT_Activity_Main.this).withPermissions(locationPermissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            AdManager.getInstance(MCT_Activity_Main.this).callInterstitialAd(new AdCallback(MCT_Activity_Main.this, 5));
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionSettingsDialog(MCT_Activity_Main.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the system request without showing any rationale to the user.
                        token.continuePermissionRequest();
                    }
                }).check();

            }
        });

        findViewById(R.id.mct_llHowToConnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MCT_Activity_Main.this).callInterstitialAd(new DeferredCallback(MCT_Activity_Main.this, 8));
            }
        });

        // A transparent scrim keeps the content fully visible while it moves with the drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // Shift and shrink the content view as the drawer slides open
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the content right by the drawer's width times slideOffset, which runs from
                // 0 when closed to 1 when open, so the content stays beside the drawer.
                contentView.setX(navigationView.getWidth() * slideOffset);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                // Shrinks the height by up to 30% and centres the content with topMargin. For a
                // 1000 px drawer at offset 1, height is 700 and topMargin 150; at offset 0.5 they
                // are 850 and 75.
                layoutParams.height = drawerView.getHeight() - (int) (drawerView.getHeight() * slideOffset * 0.3f);
                layoutParams.topMargin = (drawerView.getHeight() - layoutParams.height) / 2;
                contentView.setLayoutParams(layoutParams);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        TextView versionTV = findViewById(R.id.mct_tvVersion);
        // The version text is a fixed string and is not read from the installed package.
        versionTV.setText("About Version : 1.2");

        findViewById(R.id.mct_llNavRate).setOnClickListener(new MainDrawerOpenListener(this));
        findViewById(R.id.mct_llNavShare).setOnClickListener(new MainDrawerSecondaryListener(this));
        findViewById(R.id.mct_llNavMore).setOnClickListener(new MoreAppsListener(this));
        findViewById(R.id.mct_llNavPrivacy).setOnClickListener(new PrivacyListener(this));
        findViewById(R.id.mct_llCastVideoON).setOnClickListener(new MainInterstitialListener(this));
        findViewById(R.id.mct_llCastVideoOF).setOnClickListener(new MainAdOneClickListener(this));
        findViewById(R.id.mct_llCastPhoto).setOnClickListener(new MainAdTwoClickListener(this));
        findViewById(R.id.mct_llCastMusic).setOnClickListener(new MainAdThreeClickListener(this));
        findViewById(R.id.mct_llCastTheme).setOnClickListener(new MainAdListener(this));
        findViewById(R.id.mct_llHowToUse).setOnClickListener(new MainPromoListener(this));
        // The exit panel is shown and hidden by onBackPressed and slideDown, and its two buttons
        // are bound on the next lines.
        exitLayout = findViewById(R.id.ll_exit);
        findViewById(R.id.cv_exit).setOnClickListener(new MainActionClickListener(this, 0));
        findViewById(R.id.cv_cancel).setOnClickListener(new MainSlideDownListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Calls callback.onPermissionGranted only when both storage permissions are granted. A
     * rationale request shows a toast and then continues the request, and a permanent denial opens
     * the settings dialog.
     */
    public void requestStoragePermission(StoragePermissionCallback callback) {
        Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                Toast.makeText(MCT_Activity_Main.this, "Please allow storage permission.", Toast.LENGTH_SHORT).show();
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    callback.onPermissionGranted();
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showPermissionSettingsDialog(MCT_Activity_Main.this);
                }
            }
        }).check();
    }

    /**
     * Implemented by callers of requestStoragePermission to run the work that needs storage access
     * once it is granted.
     */
    public interface StoragePermissionCallback {
        void onPermissionGranted();
    }

    /**
     * Hides the exit panel; onBackPressed calls it when the panel is already showing.
     */
    public final void slideDown() {
        exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed before any ad or exit handling, so a back press never skips
        // past an open drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // When the remote start-screen flag is on, back goes straight to a back interstitial
            // with MainExitCallback.
            if (MyApplication.dataProvider.getResponseData(this).getStartScreenOnOff()) {
                AdManager.getInstance(MCT_Activity_Main.this).callBackInterstitialAd(new MainExitCallback(this, 0));
            } else if (MCT_Activity_Next.activeInstance == null) {
                if (exitLayout.getVisibility() == View.VISIBLE) {
                    slideDown();
                } else {
                    exitLayout.setVisibility(View.VISIBLE);
                    // The panel's native ad is loaded only when the exit-dialog flag is on;
                    // otherwise its container is removed from the layout.
                    if (MyApplication.dataProvider.getResponseData(this).getExitDialogNativeOnOff()) {
                        AdManager.getInstance(this).callNative((ViewGroup) findViewById(R.id.ll_native_ad));
                    } else {
                        findViewById(R.id.ll_native_ad).setVisibility(View.GONE);
                    }
                }
            } else {
                // A next-screen instance exists, so back shows a back interstitial with an
                // AdCallback instead of the panel.
                AdManager.getInstance(MCT_Activity_Main.this).callBackInterstitialAd(new AdCallback(this, 3));
            }
        }
    }

    /**
     * Static so the anonymous permission listeners can call it with the activity. The positive
     * button goes to settings through OpenSettingsListener, and the negative button uses the
     * shared MainDialogCancelListener.
     */
    public static void showPermissionSettingsDialog(MCT_Activity_Main activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsListener(activity));
        builder.setNegativeButton("Cancel", MainDialogCancelListener.instance);
        builder.show();
    }

}
