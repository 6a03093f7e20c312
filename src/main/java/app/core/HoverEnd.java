/*
 * Links each end event to the HoverStart event it closes.
 */
package app.core;

/** The pointer stopped hovering over an element. */
public final class HoverEnd {
    public final HoverStart enter;

    public HoverEnd(HoverStart enter) {
        this.enter = enter;
    }
}
