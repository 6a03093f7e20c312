// Stand-in for the FabSpeedDial library (not served by a registry): a floating button that opens
// the menu given by app:fabMenu and reports the picked item to its listener.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that opens a menu of actions.
 */
public class FabSpeedDial extends FrameLayout {

    /** Told when a menu item is picked. */
    public interface MenuListener {
        /**
         * The library's MenuListener also has onPrepareMenu and onMenuClosed; this stub keeps only
         * item selection.
         */
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final int menuRes;
    private MenuListener menuListener;

    public FabSpeedDial(Context context) {
        this(context, null);
    }

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuRes = menuResource(context, attrs);
        FloatingActionButton button = new FloatingActionButton(context);
        button.setContentDescription("Menu");
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setOnClickListener(view -> openMenu());
    }

    /** The menu given by the app's fabMenu attribute, 0 when none. */
    private static int menuResource(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("fabMenu", "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return 0;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return values.getResourceId(0, 0);
        } finally {
            values.recycle();
        }
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    private void openMenu() {
        if (menuRes == 0) {
            return;
        }
        // The library opens its items as a column of small buttons; this stub lists them in a
        // plain PopupMenu instead.
        PopupMenu popup = new PopupMenu(getContext(), this);
        popup.inflate(menuRes);
        popup.setOnMenuItemClickListener(item -> menuListener != null && menuListener.onMenuItemSelected(item));
        popup.show();
    }
}
