package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;

public class IntroPageAdvanceListener implements View.OnClickListener {
    public final MCT_Activity_Intro intro;

    public IntroPageAdvanceListener(MCT_Activity_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        if (intro.viewPager.getCurrentItem() != 2) {
            // pageIndex is the page after the one shown; the post-increment advances it at once and
            // onPageSelected sets it again for the page reached. The last page, 2, is left unchanged.
            intro.viewPager.setCurrentItem(MCT_Activity_Intro.pageIndex++);
        }
    }
}
