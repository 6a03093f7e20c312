/*
 * Gives a menu model the two links a submenu needs: up to the menu that holds it, and to the item
 * that opens it.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;

/** A submenu: the item that opens it and the menu it belongs to. */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItem menuItem;

    public SubMenuModel(Context context, MenuModel parentMenu, MenuItem menuItem) {
        super(context);
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }
}
