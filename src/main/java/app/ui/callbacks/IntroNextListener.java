/*
 * Forwards every click on its view straight to the intro activity's goNext, with no ad or check in
 * between.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;

public class IntroNextListener implements View.OnClickListener {
    public final MCT_Activity_Intro intro;

    public IntroNextListener(MCT_Activity_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        intro.goNext();
    }
}
