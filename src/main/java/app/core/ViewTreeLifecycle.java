/*
 * Stores a lifecycle owner as a tag on one view. Any view below it finds that owner by climbing
 * its parents.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import com.brarolor.audiostatusmaker.R;

/**
 * The lifecycle owner of a view tree: set as a tag on a view, found from any view below it.
 */
public final class ViewTreeLifecycle {

    private ViewTreeLifecycle() {
    }

    public static void set(View view, LifecycleOwner owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    /** The owner set on the view or the nearest of its parents, or null. */
    public static LifecycleOwner get(View view) {
        Object found = view.getTag(R.id.view_tree_lifecycle_owner);
        // The climb stops at the first tagged view, so the nearest owner wins over ones set higher
        // up. It also stops where the parent chain leaves the views.
        ViewParent parent = view.getParent();
        while (found == null && parent instanceof View) {
            found = ((View) parent).getTag(R.id.view_tree_lifecycle_owner);
            parent = parent.getParent();
        }
        // Null when no view on the way carries the tag; a tag of another type would fail this
        // cast.
        return (LifecycleOwner) found;
    }
}
