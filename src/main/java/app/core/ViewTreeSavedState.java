/*
 * Stores a saved-state registry owner as a tag on a view; get finds it again from that view or
 * from any descendant.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.savedstate.SavedStateRegistryOwner;

import com.brarolor.audiostatusmaker.R;

/**
 * The saved-state registry owner of a view tree: set as a tag on a view, found from any view below it.
 */
public final class ViewTreeSavedState {

    private ViewTreeSavedState() {
    }

    public static void set(View view, SavedStateRegistryOwner owner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /** The owner set on the view or the nearest of its parents, or null. */
    public static SavedStateRegistryOwner get(View view) {
        Object found = view.getTag(R.id.view_tree_saved_state_registry_owner);
        ViewParent parent = view.getParent();
        // Checks the view itself first, then each parent in turn, so the closest tagged ancestor
        // wins. A non-View parent ends the search.
        while (found == null && parent instanceof View) {
            found = ((View) parent).getTag(R.id.view_tree_saved_state_registry_owner);
            parent = parent.getParent();
        }
        // Returns null when nothing is tagged; a tag stored under this id with another type would
        // throw ClassCastException.
        return (SavedStateRegistryOwner) found;
    }
}
