/*
 * Dispatches a click by the index given at construction, casting target to the type that index
 * expects.
 */
package app.core;

import android.app.Activity;
import android.view.View;

/**
 * A click listener whose action is selected by index: 3 closes a bottom sheet (its exit
 * button), 10 leaves a screen (its back button).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any other index ignores the click; a target of the wrong type for index 3 or 10 throws
        // ClassCastException when clicked.
        switch (index) {
            case 3:
                ((BaseBottomSheetFragment) target).dismiss();
                return;
            case 10:
                ((Activity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
