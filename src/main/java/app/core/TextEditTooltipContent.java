/*
 * Immutable pair of display time and close flags; the flags combine as bits, so 3 closes the
 * tooltip on either touch.
 */
package app.core;

/**
 * How long a text editor tooltip stays and what closes it: seconds shown, and close flags (1 a
 * touch on the tooltip, 2 a touch outside it).
 */
public final class TextEditTooltipContent {
    public final int seconds;
    public final int closeFlags;

    public TextEditTooltipContent(int seconds, int closeFlags) {
        this.seconds = seconds;
        this.closeFlags = closeFlags;
    }
}
