/*
 * A click handler that opens the link from the ResponseData's getUpdateLink through an ACTION_VIEW
 * intent.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ResponseData;

public class UpdateClickListener implements View.OnClickListener {
    public final MCT_Activity_Splash splash;
    public final ResponseData data;

    /**
     * Keeps the splash activity and the response, so the link is read when the user clicks, not
     * when the listener is built.
     */
    public UpdateClickListener(MCT_Activity_Splash splash, ResponseData data) {
        this.splash = splash;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Opens the update link from the config, e.g. the app's store page.
        splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUpdateLink())));
    }
}
