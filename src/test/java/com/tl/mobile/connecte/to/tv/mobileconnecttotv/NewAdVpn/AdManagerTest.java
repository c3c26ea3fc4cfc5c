package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialGoesOnToCallbackAndEmptyContainerHides() {
        Context context = RuntimeEnvironment.getApplication();
        boolean[] called = {false};
        AdManager.getInstance(context).callInterstitialAd(() -> called[0] = true);
        assertTrue(called[0]);

        FrameLayout container = new FrameLayout(context);
        AdManager.getInstance(context).callNative(container);
        assertEquals(View.GONE, container.getVisibility());
    }
}
