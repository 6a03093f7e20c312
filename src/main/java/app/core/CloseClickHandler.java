/*
 * Removes a canvas item through the editor when its close button is clicked, unless the item was
 * marked not deletable.
 */
package app.core;

import android.view.View;

import java.util.UUID;

/**
 * The close button of a canvas item: removes the item when it may be deleted.
 */
public final class CloseClickHandler implements View.OnClickListener {
    public final PhotoEditor editor;
    public final Boolean deletable;
    public final View itemView;
    public final ItemType type;
    public final UUID itemId;

    public CloseClickHandler(PhotoEditor editor, Boolean deletable, View itemView, ItemType type, UUID itemId) {
        this.editor = editor;
        this.deletable = deletable;
        this.itemView = itemView;
        this.type = type;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // A null flag counts as deletable, the default of every item.
        if (deletable == null || deletable) {
            // The editor gets the view and type captured when this handler was made, not any later
            // state of the item.
            editor.removeItem(itemView, type);
        }
    }
}
