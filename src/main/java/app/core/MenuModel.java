/*
 * Extends appcompat's MenuBuilder unchanged except for a public listener field that other code
 * sets, and suppresses the lint warning about restricted API.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu of a toolbar or action bar: appcompat's menu implementation.
 */
@SuppressWarnings("RestrictedApi")
public class MenuModel extends MenuBuilder {
    /** Told when the menu changes mode or an item is selected. */
    public MenuActionListener modeListener;

    public MenuModel(Context context) {
        super(context);
    }
}
