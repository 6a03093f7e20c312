/*
 * Keys are plain strings matched by value; the string of GET_VIEWPORT_LENGTH differs from its
 * field name, so use the constant.
 */
package app.core;

/** The keys of the accessibility actions that an element's semantics may carry. */
public final class SemanticsActionKeys {
    public static final String ON_CLICK = "OnClick";
    public static final String SCROLL_TO_INDEX = "ScrollToIndex";
    public static final String GET_VIEWPORT_LENGTH = "GetScrollViewportLength";

    private SemanticsActionKeys() {
    }
}
