/*
 * Feeds a floating text toolbar from an AndroidTextToolbar.Callback. Creating or preparing the
 * mode rebuilds the menu from whichever of the callback's five actions H to L are non-null. A
 * click looks the action up again by item id, runs it and finishes the mode. The content rect is
 * read from the callback's y each time the system asks for it. Item ids 0 to 4 are both the menu
 * order and the index into the click table, so the two lists must keep the same order.
 */
package app.core;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The action mode callback of a floating text toolbar: its menu holds the actions that the
 * toolbar's callback offers, a click runs the action, and the toolbar floats over the callback's
 * rect.
 */
public final class FloatingTextActionModeCallback extends ActionMode.Callback2 {

    private final AndroidTextToolbar.Callback callback;

    public FloatingTextActionModeCallback(AndroidTextToolbar.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        addItems(menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Clearing first keeps items from doubling when the mode is prepared again, and drops
        // actions that have become null since the last build.
        menu.clear();
        addItems(menu);
        return true;
    }

    private void addItems(Menu menu) {
        add(menu, 0, callback.H, android.R.string.copy);
        add(menu, 1, callback.I, android.R.string.paste);
        add(menu, 2, callback.J, android.R.string.cut);
        add(menu, 3, callback.K, android.R.string.selectAll);
        add(menu, 4, callback.L, android.R.string.autofill);
    }

    private static void add(Menu menu, int id, Function0<?> action, int title) {
        if (action != null) {
            // Each item's id is also its order, so the buttons appear in the order 0 to 4.
            menu.add(0, id, id, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Function0<?>[] actions = {callback.H, callback.I, callback.J, callback.K, callback.L};
        int id = item.getItemId();
        // An id outside 0 to 4, or one whose action is now null, is reported as not handled and
        // leaves the mode open.
        if (id < 0 || id >= actions.length || actions[id] == null) {
            return false;
        }
        actions[id].invoke();
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        LayoutRect rect = callback.y;
        // The int casts truncate toward zero, so an edge at 10.7 becomes 10 and an edge at -0.5
        // becomes 0.
        outRect.set((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }
}
