/*
 * Dialog button handler that closes the dialog and opens this app's details page in system
 * settings.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;

/** GOTO SETTINGS of Main's permission dialog: the app's page in the system settings. */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final MCT_Activity_Main activity;

    public OpenSettingsListener(MCT_Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled before leaving, so it is gone when the user returns.
        dialog.cancel();
        // The package: URI built from the app's own package name selects its details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
