/*
 * Forwarding listener that opens a popup menu, and closes it on release, for one of two kinds of
 * view, chosen by the constructor used. Kind 0 wraps an action menu item view and reaches its
 * popup through the item's provider. Kind 1 wraps an action view and works through that view's
 * overflow menu controller.
 */
package app.core;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemActionProvider extends ForwardingListener {
    /**
     * 0 for an action menu item view and 1 for an action view. getPopup and onForwardingStarted
     * treat any value other than 0 as kind 1, and onForwardingStopped treats any value other than
     * 1 as the base case.
     */
    public final int kind;
    public final View target;

    public MenuItemActionProvider(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.target = actionMenuItemView;
    }

    /**
     * Forwarding is attached to the anchor view, while the popup and overflow actions go to the
     * other action view.
     */
    public MenuItemActionProvider(ActionView actionView, ActionView anchor) {
        super(anchor);
        this.kind = 1;
        this.target = actionView;
    }

    @Override
    public final PopupHelper getPopup() {
        switch(this.kind) {
            case 0: {
                MenuItemProvider menuItemProvider = ((ActionMenuItemView)this.target).R;
                if(menuItemProvider != null) {
                    PopupWrapper popupWrapper = ((ActionDelegate)menuItemProvider).delegate.actionPopup;
                    if(popupWrapper != null) {
                        return popupWrapper.getPopup();
                    }
                }
                return null;
            }
            default: {
                PopupWrapper popupWrapper = ((ActionView)this.target).menuController.overflowPopup;
                if(popupWrapper == null) {
                    return null;
                }

                return popupWrapper.getPopup();
            }
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch(this.kind) {
            case 0: {
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView)this.target;
                ItemInvoker itemInvoker = actionMenuItemView.P;
                if(itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.M)) {
                    PopupHelper popupHelper = this.getPopup();
                    return popupHelper != null && popupHelper.isShowing();
                }
                return false;
            }
            default: {
                ((ActionView)this.target).menuController.showOverflow();
                return true;
            }
        }
    }

    @Override
    public boolean onForwardingStopped() {
        boolean z;
        switch(this.kind) {
            case 1: {
                OverflowMenuController controller = ((ActionView)this.target).menuController;
                if(controller.pendingOpen != null) {
                    z = false;
                }
                else {
                    controller.hideOverflow();
                    z = true;
                }

                return z;
            }
            default: {
                return super.onForwardingStopped();
            }
        }
    }
}
