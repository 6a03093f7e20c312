/*
 * Non-instantiable holder of shared PopupStyle constants, each a single static instance.
 */
package app.core;

/**
 * The popup styles a fast scroller can use.
 */
public final class PopupStyles {
    /** Leaves the popup as its layout made it. */
    public static final PopupStyle DEFAULT = popupView -> { };

    private PopupStyles() {
    }
}
