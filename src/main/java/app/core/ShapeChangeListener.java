/*
 * Forwards every view state change to the photo editor, which stores it for that view.
 */
package app.core;

import android.view.View;

/**
 * Keeps the model of a shape item in step with its view: each gesture step stores the view's new state
 * in the item's DTO.
 */
public final class ShapeChangeListener implements TransformListener {
    public final PhotoEditor editor;

    public ShapeChangeListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void notifyStateChanged(View view, ViewState2 state) {
        editor.storeViewState(view, state);
    }
}
