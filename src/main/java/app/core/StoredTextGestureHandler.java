/*
 * Handles gestures on a text item restored into the photo editor. A tap goes to
 * PhotoEditor.toggleItemSelection with the item's border. A long press builds a
 * TextEditClickHandler for the text and item views and calls its onClick directly.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Taps on a restored text item: a tap selects it (or hides the border of a selected one), a long
 * press opens the text editor unless the item is locked to taps.
 */
public final class StoredTextGestureHandler implements ShapeInteractionListener {
    public final PhotoEditor editor;
    public final View border;
    public final TextView textView;
    public final View itemView;
    public final boolean tapOnly;

    public StoredTextGestureHandler(PhotoEditor editor, View border, TextView textView, View itemView, boolean tapOnly) {
        this.editor = editor;
        this.border = border;
        this.textView = textView;
        this.itemView = itemView;
        this.tapOnly = tapOnly;
    }

    @Override
    public void onClick() {
        PhotoEditor.toggleItemSelection(editor, border);
    }

    @Override
    public void onLongClick() {
        // When tapOnly is set, a long press does nothing.
        if (!tapOnly) {
            new TextEditClickHandler(editor, textView, itemView, 0).onClick(textView);
        }
    }
}
