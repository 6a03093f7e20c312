/*
 * Stores a view-model store owner as a tag on a view; get finds it from that view or from any view
 * nested below it.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.ViewModelStoreOwner;

import com.brarolor.audiostatusmaker.R;

/**
 * The view-model store owner of a view tree: set as a tag on a view, found from any view below it.
 */
public final class ViewTreeViewModelStore {

    private ViewTreeViewModelStore() {
    }

    public static void set(View view, ViewModelStoreOwner owner) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    /** The owner set on the view or the nearest of its parents, or null. */
    public static ViewModelStoreOwner get(View view) {
        Object found = view.getTag(R.id.view_tree_view_model_store_owner);
        ViewParent parent = view.getParent();
        // The loop runs only while nothing is found, so an owner set on a nearer view hides owners
        // set higher up the tree.
        while (found == null && parent instanceof View) {
            found = ((View) parent).getTag(R.id.view_tree_view_model_store_owner);
            parent = parent.getParent();
        }
        // Null when the walk reaches the top without a tag; a value of the wrong type fails this
        // cast.
        return (ViewModelStoreOwner) found;
    }
}
