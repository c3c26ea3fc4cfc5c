/*
 * Touch listener for the web screen that consumes every touch by returning true, so the view
 * itself handles none.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Web;

public class WebTouchBlocker implements View.OnTouchListener {
    public WebTouchBlocker(MCT_Activity_Web activity) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) { return true; }
}
