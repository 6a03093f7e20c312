/*
 * Holds the last shown tooltip in a static field. prepare dismisses it and clears the field, and
 * does nothing when the field is null.
 */
package app.core;

import o.EditorTooltip;

/**
 * Keeps the text editor's tooltip that is showing, so that a new one replaces it.
 */
public final class TooltipUtils {
    public static EditorTooltip shown;

    private TooltipUtils() {
    }

    /** Closes the tooltip that is showing, if any, before another is shown. */
    public static void prepare() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }
}
