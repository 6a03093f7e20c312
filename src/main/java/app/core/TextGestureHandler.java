/*
 * Gesture listener for a text item: a tap toggles selection through PhotoEditor, and a long press
 * reuses TextEditClickHandler, so it opens the same editor as the edit button.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Taps on a new text item: a tap selects it (or hides the border of a selected one), a long press
 * opens the text editor for it.
 */
public final class TextGestureHandler implements ShapeInteractionListener {
    public final PhotoEditor editor;
    public final View border;
    public final TextView textView;
    public final View itemView;
    public final int kind;

    public TextGestureHandler(PhotoEditor editor, View border, TextView textView, View itemView, int kind) {
        this.editor = editor;
        this.border = border;
        this.textView = textView;
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        PhotoEditor.toggleItemSelection(editor, border);
    }

    @Override
    public void onLongClick() {
        // Always builds the handler with kind 1, whatever this object's own kind is, and passes
        // the TextView as the clicked view, which that handler ignores.
        new TextEditClickHandler(editor, textView, itemView, 1).onClick(textView);
    }
}
