package app.ui.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

public class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MCT_Activity_Intro intro;

    public IntroPageChangeListener(MCT_Activity_Intro intro) {
        this.intro = intro;
    }

    /**
     * Scroll offsets and state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * On page 2 the GoNext button replaces Next. Every other page shows Next and hides GoNext,
     * keeping only one visible. Next then moves to the page after the one shown, swiped to or not.
     */
    @Override
    public void onPageSelected(int position) {
        MCT_Activity_Intro.pageIndex = position + 1;
        if (position == 2) {
            intro.findViewById(R.id.mct_rlGoNext).setVisibility(View.VISIBLE);
            intro.findViewById(R.id.mct_rlNext).setVisibility(View.INVISIBLE);
        } else {
            intro.findViewById(R.id.mct_rlNext).setVisibility(View.VISIBLE);
            intro.findViewById(R.id.mct_rlGoNext).setVisibility(View.INVISIBLE);
        }
    }
}
