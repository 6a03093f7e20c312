/*
 * Forwards every state change of a new text item's view to the editor, which stores it in the
 * item's model.
 */
package app.core;

import android.view.View;

/**
 * Keeps the model of a new text item in step with its view: each gesture step stores the view's new state
 * in the item's DTO.
 */
public final class NewTextChangeListener implements TransformListener {
    public final PhotoEditor editor;

    public NewTextChangeListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void notifyStateChanged(View view, ViewState2 state) {
        // Called on each gesture step, so the stored state always matches the latest step.
        editor.storeViewState(view, state);
    }
}
