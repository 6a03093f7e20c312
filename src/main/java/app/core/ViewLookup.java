/*
 * Returns hostView as stored, with no type check or exception, unlike
 * ViewModelRefresher.requireOwner.
 */
package app.core;

/**
 * Finds the view that hosts a layout element.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The host view the element was attached with, or null when it is not attached. */
    public static Object viewOf(LayoutElement element) {
        return element.hostView;
    }
}
