// Stand-in for the FabSpeedDial library (not served by a registry).
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

/**
 * A menu listener that handles no item until a subclass overrides it.
 */
public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
