/*
 * Callbacks for a MenuModel: one for a changed menu, one for an item click.
 */
package app.core;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuChanged(MenuModel menuState);

    boolean onMenuItemClicked(MenuModel menuState, MenuItem menuItem);
}
