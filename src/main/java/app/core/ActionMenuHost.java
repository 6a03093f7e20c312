/*
 * Holds a menu and the callback of its host; both fields are public and can be replaced.
 */
package app.core;

/** A host of an action menu: its own menu and the callback told about its submenus. */
public class ActionMenuHost {
    public MenuModel menu;
    public MenuCallback callback;

    public ActionMenuHost(MenuModel menu, MenuCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
