/*
 * Forwards an action provider's visibility changes to a menu reached through menuHolder: each
 * change sets that menu's M flag and then calls its p(true).
 */
package app.core;

import android.view.ActionProvider;

import app.core.ca4;
import app.core.ha4;
import app.core.lw5;
import app.core.ma4;

public final class ActionProviderListener implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    /**
     * Assigned after construction; while it stays null, visibility changes are dropped.
     */
    public lw5 menuHolder;

    public ActionProviderListener(ma4 menu, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        lw5 menuHolder = this.menuHolder;
        if (menuHolder != null) {
            ca4 menu = ((ha4) menuHolder.x).S;
            menu.M = true;
            menu.p(true);
        }
    }
}
