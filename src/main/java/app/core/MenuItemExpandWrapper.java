/*
 * Adapts an action-expand listener so that it receives items passed through
 * MenuWrapperBase.wrapMenuItem. Both callbacks return the inner listener's result unchanged.
 */
package app.core;

import android.view.MenuItem;

/**
 * Wraps an {@link MenuItem.OnActionExpandListener} to pass wrapped menu items to
 * the wrapped listener.
 */
public final class MenuItemExpandWrapper implements MenuItem.OnActionExpandListener
{
    public final MenuWrapperBase wrapper;
    public final MenuItem.OnActionExpandListener listener;

    public MenuItemExpandWrapper(MenuWrapperBase wrapper, MenuItem.OnActionExpandListener listener)
    {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item)
    {
        // The item is wrapped on every call, so the listener sees whatever wrapMenuItem returns
        // for this particular item.
        item = wrapper.wrapMenuItem(item);
        return listener.onMenuItemActionCollapse(item);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item)
    {
        item = wrapper.wrapMenuItem(item);
        return listener.onMenuItemActionExpand(item);
    }
}
