/*
 * A menu click listener with two modes, picked by constructor. Kind 0 calls a reflected Method on
 * target, and kind 1 maps the item through a MenuItemMapper before passing it to a wrapped
 * listener. The no-arg constructor leaves handler and target unset, so they must hold a Method and
 * its receiver before any click.
 */
package app.core;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuClickDispatcher implements MenuItem.OnMenuItemClickListener {

  /**
   * A single MenuItem parameter, matching the one argument passed when the handler method is
   * invoked.
   */
  public static final Class[] PARAM_TYPES = new Class[] {
      MenuItem.class };

  public final int kind;

  public Object handler;

  public Object target;



  public MenuClickDispatcher() {
    this.kind = 0;
  }




  public MenuClickDispatcher(MenuItemMapper menuItemMapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
    this.kind = 1;
    this.handler = menuItemMapper;
    this.target = onMenuItemClickListener;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    switch (this.kind) {
      case 0:
        Object obj = this.target;
        Method method = (Method) this.handler;
        try {
          Class<?> returnType = method.getReturnType();
          // A primitive boolean return decides whether the click is consumed. Any other return
          // type counts as handled.
          if (returnType == Boolean.TYPE) {
            return ((Boolean) method.invoke(obj, new Object[] {menuItem})).booleanValue();
          }
          method.invoke(obj, new Object[] {menuItem});
          return true;
        } catch (Exception e) {
          // Reflection failures, including exceptions thrown inside the handler, are rethrown
          // unchecked.
          throw new RuntimeException(e);
        }
      default:
        return ((MenuItem.OnMenuItemClickListener) this.target).onMenuItemClick(((MenuItemMapper) this.handler).map(menuItem));
    }
  }
}
