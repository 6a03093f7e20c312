package app.core;

import android.content.Context;
import android.widget.ListView;

/** The list of a drop-down popup; its selection can be hidden while the user only hovers. */
public class DropDownList extends ListView {

    /** Whether the selection is hidden. */
    public boolean listSelectionHidden;

    /** The posted runnable that refreshes the drawable state after a hover, or null. */
    public Runnable pendingRunnable;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        refreshDrawableState();
    }

    /** Public so that the posted hover refresh can call it. */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
