/*
 * Static one-call wrappers over Android text layout and window settings: building PrecomputedText
 * params, turning on fallback line spacing, and choosing the display-cutout mode.
 */
package app.core;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Thin wrappers around platform text layout and window APIs.
 */
public abstract class LayoutCompatHelper {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void enableFallbackLineSpacing(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }

    /**
     * Sets the cutout mode to always, so the window may lay out into the display cutout area.
     */
    public static void allowCutoutInDisplay(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
