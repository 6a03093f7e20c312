/*
 * Editor bookkeeping for one item view. The view, its type and its delete and edit permissions are
 * fixed, while resolved and the touch listener can change later.
 */
package app.core;

import android.view.View;

/**
 * The editor's entry for one item view on the canvas: the view, its kind, and whether it may be
 * deleted and edited. An entry is resolved unless its view's model is still pending.
 */
public final class LookupResult {
    public final View view;
    public final ItemType type;
    public final boolean deletable;
    public final boolean editable;
    /**
     * Starts true; false marks a view whose model is still pending.
     */
    public boolean resolved = true;
    /** The touch listener of the item, or null for the brush view. */
    public ShapeTouchListener touchListener;

    public LookupResult(View view, ItemType type, boolean deletable, boolean editable) {
        this.view = view;
        this.type = type;
        this.deletable = deletable;
        this.editable = editable;
    }
}
