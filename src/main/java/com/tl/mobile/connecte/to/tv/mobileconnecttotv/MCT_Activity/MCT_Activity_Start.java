/*
 * Home screen shown after the splash. onCreate finishes the splash, loads a native and a banner ad
 * and wires the Start, rate, share, privacy, more-apps and exit buttons. Start asks for both
 * storage permissions and shows an interstitial only when all are granted, opening a settings
 * dialog if any is permanently denied. Back shows a back interstitial when a Next screen instance
 * exists; otherwise it toggles the exit panel, so the first press opens it and the second closes
 * it.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.List;

import ui.SettingsClickListener;
import app.ui.callbacks.CancelDialogListener;
import app.ui.callbacks.MainActionClickListener;
import app.ui.callbacks.ExitConfirmListener;
import app.ui.callbacks.FullScreenActivity;

import adcallbacks.AdDismissCallback;

import connect.HowToConnectCallback;

import utils.ScreenRoutingChecks;

import adflow.AdCallback;

public class MCT_Activity_Start extends FullScreenActivity {

    public static final int defaultCode = 0;
    /**
     * Exit panel that onBackPressed shows and slideDown hides; it is assigned near the end of
     * onCreate.
     */
    public LinearLayout exitLayout;

    @Override
    public void onBackPressed() {
        // The static activeInstance field of the Next screen decides this; while it is set, back
        // never reaches the exit panel.
        if (MCT_Activity_Next.activeInstance != null) {
            AdManager.getInstance(MCT_Activity_Start.this).callBackInterstitialAd(new AdDismissCallback(MCT_Activity_Start.this, 8));
            return;
        }
        if (exitLayout.getVisibility() == View.VISIBLE) {
            slideDown();
        } else {
            exitLayout.setVisibility(View.VISIBLE);
            // The native ad is requested each time the panel opens, only when the server flag
            // allows it; otherwise its container is hidden.
            if (MyApplication.dataProvider.getResponseData(MCT_Activity_Start.this).getExitDialogNativeOnOff()) {
                AdManager.getInstance(this).callNative(findViewById(R.id.ll_native_ad));
            } else {
                findViewById(R.id.ll_native_ad).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mct_activity_start);

        // Finishing the splash here means back from this screen cannot return to it.
        if (MCT_Activity_Splash.currentActivity != null) {
            MCT_Activity_Splash.currentActivity.finish();
        }

        AdManager.getInstance(MCT_Activity_Start.this).callNative(findViewById(R.id.ad_native));
        AdManager.getInstance(MCT_Activity_Start.this).callBannerAd(findViewById(R.id.ad_banner));

        findViewById(R.id.mct_tvStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read and write storage are requested together in one Dexter check.
                Dexter.withContext(MCT_Activity_Start.this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // These two checks are independent: all granted shows the ad, any
                        // permanent denial opens the settings dialog, and a denial that is not
                        // permanent does neither.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            AdManager.getInstance(MCT_Activity_Start.this).callInterstitialAd(new AdCallback(MCT_Activity_Start.this, 6));
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            permissionRational();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        Toast.makeText(MCT_Activity_Start.this, "Please allow storage permission.", Toast.LENGTH_SHORT).show();
                        // Continuing the token lets the system permission dialog still appear
                        // after the toast.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });
        findViewById(R.id.mct_ivRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenRoutingChecks.rateApp(MCT_Activity_Start.this);
            }
        });
        findViewById(R.id.mct_ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenRoutingChecks.shareApp(MCT_Activity_Start.this);
            }
        });
        findViewById(R.id.mct_ivPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(MCT_Activity_Start.this).privacy(MCT_Activity_Start.this);
            }
        });
        findViewById(R.id.mct_ivMoreApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty custom-ads list from the server shows a toast instead of the
                // interstitial.
                if (MyApplication.dataProvider.getResponseData(MCT_Activity_Start.this).getCustomadsData().size() > 0) {
                    AdManager.getInstance(MCT_Activity_Start.this).callInterstitialAd(new HowToConnectCallback(MCT_Activity_Start.this, 9));
                } else {
                    Toast.makeText(MCT_Activity_Start.this, "Apps Not Available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        exitLayout = findViewById(R.id.ll_exit);
        findViewById(R.id.cv_exit).setOnClickListener(new ExitConfirmListener(MCT_Activity_Start.this, 1));
        findViewById(R.id.cv_cancel).setOnClickListener(new MainActionClickListener(MCT_Activity_Start.this, 2));
    }

    /**
     * Hides the panel at once, without animation.
     */
    public final void slideDown() {
        exitLayout.setVisibility(View.GONE);
    }

    /**
     * Shown when a permission is permanently denied, since the system will not ask again; the
     * positive button hands off to SettingsClickListener and Cancel uses the shared
     * CancelDialogListener instance.
     */
    private void permissionRational() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MCT_Activity_Start.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new SettingsClickListener(MCT_Activity_Start.this));
        builder.setNegativeButton("Cancel", CancelDialogListener.instance);
        builder.show();
    }
}
