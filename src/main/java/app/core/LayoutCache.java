/*
 * Keeps the text settings a layout is built from, alongside the cached layout, measure and size.
 * update compares the layout params and, on a change, drops every cached result, so the next use
 * must lay out and measure again.
 */
package app.core;

/**
 * Caches the laid-out text of a text field for its source, paragraph style and line settings.
 * Changing the source or style clears the cached layout and size (-1 means not measured).
 */
public final class LayoutCache {
    public TextSource source;
    public Object paragraphStyle;
    public Object placeholder;
    public int layoutMode;
    public boolean wrapText;
    public int lineLimit;
    public int minLineCount;
    public Object flag;
    public Object layoutParams;
    public Object cachedLayout;
    public Object cachedMeasure;
    /**
     * -1 marks a width or height that has not been measured yet.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;

    public LayoutCache(TextSource source, Object paragraphStyle, Object placeholder, int layoutMode,
            boolean wrapText, int lineLimit, int minLineCount, Object flag) {
        this.source = source;
        this.paragraphStyle = paragraphStyle;
        this.placeholder = placeholder;
        this.layoutMode = layoutMode;
        this.wrapText = wrapText;
        this.lineLimit = lineLimit;
        this.minLineCount = minLineCount;
        this.flag = flag;
    }

    /** Takes new layout params; a change drops the cached layout. */
    public void update(Object layoutParams) {
        // Checks.areEqual decides whether the params changed; equal params keep the cached layout.
        // Since layoutParams starts null, the first non-null params reset a cache that is already
        // empty.
        if (!Checks.areEqual(this.layoutParams, layoutParams)) {
            this.layoutParams = layoutParams;
            cachedLayout = null;
            cachedMeasure = null;
            cachedWidth = -1;
            cachedHeight = -1;
        }
    }
}
