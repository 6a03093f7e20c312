/*
 * Callback interface for menu events: a check on submenu opening and a notice on close.
 */
package app.core;

/** Told about a menu: whether it handles a submenu's opening, and when a menu closes. */
public interface MenuCallback {
    boolean isHandled(MenuModel menu);

    void onStateChanged(MenuModel menu, boolean allMenusAreClosing);
}
