/*
 * Checks ThemeOverlays.createOverlayContext. Given a themed context and attributes naming a
 * materialThemeOverlay, it wraps that context in a ContextThemeWrapper using the overlay style.
 * Passing the result in again gives it back unchanged, and attributes without the overlay give
 * back the input context.
 */
package ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlaysTest {

    @Test
    public void appliesOverlayOnceAndNeverStacksIt() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();

        Context overlay = ThemeOverlays.createOverlayContext(themed, attrs, 0, 0);

        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) overlay).getThemeResId());
        assertSame(themed, ((ContextThemeWrapper) overlay).getBaseContext());
        // Gives back the same object rather than a second wrapper, so the overlay is applied only
        // once.
        assertSame(overlay, ThemeOverlays.createOverlayContext(overlay, attrs, 0, 0));
        // With no overlay attribute, nothing is wrapped and the input is returned.
        assertSame(themed, ThemeOverlays.createOverlayContext(themed, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}
