/*
 * Reacts to clicks on a canvas item by toggling the selection of its border view through the
 * editor's static helper. A tap and a long press both run the same toggle, so neither does
 * anything the other does not.
 */
package app.core;

import android.view.View;

/**
 * Taps on an emoji, image or shape item: a tap selects the item, or hides the border of a
 * selected one. The kind is 0 for emoji, 1 for images and 2 for shapes.
 */
public final class TouchHandlerLeft implements ShapeInteractionListener {
    public final PhotoEditor editor;
    public final View border;
    public final int kind;

    public TouchHandlerLeft(PhotoEditor editor, View border, int kind) {
        this.editor = editor;
        this.border = border;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        PhotoEditor.toggleItemSelection(editor, border);
    }

    @Override
    public void onLongClick() {
        // Same call as onClick, so a long press selects or deselects exactly as a tap does.
        PhotoEditor.toggleItemSelection(editor, border);
    }
}
