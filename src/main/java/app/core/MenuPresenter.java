/*
 * Holds the mutable state of one action menu as public fields, all null until other code sets
 * them.
 */
package app.core;

/**
 * Presents an action menu: its menu, the view that shows it, the overflow popup while it is
 * open, and the pending request to open it (a TaskRunner5 of kind 1).
 */
public class MenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Object pendingOpen;

}
