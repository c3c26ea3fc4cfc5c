package app.ui.callbacks;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_CastImage;

public class CastImageAutoScroll implements Runnable {
    public final MCT_Activity_CastImage image;

    public CastImageAutoScroll(MCT_Activity_CastImage image) {
        this.image = image;
    }

    @Override
    public void run() {
        // After the last image the index wraps to 0, so with 3 images an index of 2 goes to 0.
        if (image.currentIndex + 1 >= MCT_Activity_CastImage.images.size()) {
            image.currentIndex = 0;
        } else {
            image.currentIndex = image.currentIndex + 1;
        }
        image.viewPager.setCurrentItem(image.currentIndex);
        // The runnable reschedules itself every 1500 ms.
        image.handler.postDelayed(image.slideRunnable, 1500);
    }
}
