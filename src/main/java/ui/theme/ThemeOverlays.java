/*
 * Wraps a view's Context in the theme overlay named by its materialThemeOverlay attribute, then
 * re-applies the view's own theme on top. The context comes back unchanged when no overlay is set,
 * or when it is already a ContextThemeWrapper for that same overlay, so the same overlay is not
 * wrapped twice.
 */
package ui.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.applovin.sdk.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {

    public static final int[] THEME_ATTRS =
            new int[] {
                android.R.attr.theme,
                R.attr.theme
            };
    public static final int[] OVERLAY_ATTRS =
            new int[] {com.tl.mobile.connecte.to.tv.mobileconnecttotv.R.attr.materialThemeOverlay};

    public static Context createOverlayContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // The overlay may come from the XML attributes, from the default style attribute or from
        // the default style. A result of 0 means none is set.
        final int overlayThemeResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        if (context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId) return context;

        if (overlayThemeResId == Resources.ID_NULL) return context;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayThemeResId);

        // Apply any theme set through either "android:theme" or "theme" (app:theme).
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeResId = a.getResourceId(0, Resources.ID_NULL);
        int appThemeResId = a.getResourceId(1, Resources.ID_NULL);
        a.recycle();
        // android:theme wins when both are set. app:theme is used only when android:theme is
        // absent.
        if (themeResId == Resources.ID_NULL) {
            themeResId = appThemeResId;
        }
        if (themeResId != Resources.ID_NULL) {
            // Passing true as the force argument lets the view's own theme override values that
            // the overlay set.
            contextThemeWrapper.getTheme().applyStyle(themeResId, true);
        }
        return contextThemeWrapper;
    }
}
