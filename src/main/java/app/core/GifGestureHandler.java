/*
 * Both gestures go through PhotoEditor.toggleItemSelection with the item's border view. A tap
 * always toggles the selection, while a long press toggles it only when longPressSelects is true
 * and is otherwise ignored. The class is not final, so a subclass can override either gesture.
 */
package app.core;

import android.view.View;

/**
 * Taps on a GIF item: a tap selects the item, or hides the border of a selected one.
 */
public class GifGestureHandler implements ShapeInteractionListener {
    public final int kind;
    public final PhotoEditor editor;
    public final View border;
    public final boolean longPressSelects;

    public GifGestureHandler(int kind, PhotoEditor editor, View border, boolean longPressSelects) {
        this.kind = kind;
        this.editor = editor;
        this.border = border;
        this.longPressSelects = longPressSelects;
    }

    @Override
    public void onClick() {
        PhotoEditor.toggleItemSelection(editor, border);
    }

    @Override
    public void onLongClick() {
        if (longPressSelects) {
            PhotoEditor.toggleItemSelection(editor, border);
        }
    }
}
