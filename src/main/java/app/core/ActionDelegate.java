/*
 * Menu item data that carries only the MenuPresenter it was built with.
 */
package app.core;

public final class ActionDelegate extends MenuItemData {

  public final MenuPresenter presenter;

  public ActionDelegate(MenuPresenter presenter) {
  this.presenter = presenter;
  }
}
