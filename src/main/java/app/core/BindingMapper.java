/*
 * The base each layout binding extends. requestRebind merges change notices under the object's
 * lock: the first notice sets pendingRebind and posts rebindTask to the root, and later ones
 * return while the flag stays set. mapBindings walks the view tree once, depth first, and collects
 * the referenced views into an array indexed through the id table.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import com.brarolor.audiostatusmaker.R;

import java.lang.ref.ReferenceQueue;

/**
 * Base of the layout bindings: the root view, and re-binding on the next frame once a value
 * changed ({@link DispatchTask} kind 26), waiting for the root to be attached when it is not.
 */
public abstract class BindingMapper {
    /** Where the weak listeners of bound values are queued once collected. */
    public static final ReferenceQueue REFERENCE_QUEUE = new ReferenceQueue();
    public static final AttachListener ATTACH_LISTENER = new AttachListener();

    public View root;
    public boolean pendingRebind;
    public boolean executing;
    /**
     * rebindTask and frameTask are the same object, so posting either one schedules the same work.
     */
    public final Runnable rebindTask = new DispatchTask(26, this);
    public final Runnable frameTask = rebindTask;

    public BindingMapper() {
    }

    public BindingMapper(View root) {
        this.root = root;
        // Tagging the root with the binding lets the binding be found again from its view.
        root.setTag(R.id.dataBinding, this);
    }

    /** Asks for the bindings to run again on the root's next frame; repeated asks are merged. */
    public void requestRebind() {
        // The flag is checked and set under the lock so that two threads cannot both post; the
        // post itself happens outside the lock.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // With no root, the request only sets the flag.
        if (root != null) {
            root.post(rebindTask);
        }
    }

    /** Whether a bound value changed since the last run; bindings with values override it. */
    public boolean hasPendingBindings() {
        return false;
    }

    /** Writes the bound values into the views; bindings with values override it. */
    public void executeBindings() {
    }

    /**
     * Finds the views of the layout that bindings refer to: each view whose id is in viewsWithIds
     * goes into bindings at the index stored for that id; the root goes to index 0 when isRoot.
     */
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        // Only an empty slot is filled, so a view placed earlier is never replaced.
        if (isRoot && bindings.length > 0 && bindings[0] == null) {
            bindings[0] = root;
        }
        // A result of -1 means there is no table or the table does not list this view's id.
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(root.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Children are visited in order with isRoot false, so only the outermost view can
            // claim index 0.
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
