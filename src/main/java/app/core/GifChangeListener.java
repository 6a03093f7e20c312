/*
 * Forwards each transform notification to PhotoEditor.storeViewState with the view and its new
 * state.
 */
package app.core;

import android.view.View;

/**
 * Keeps the model of a GIF or emoji item in step with its view: each gesture step stores the
 * view's new state in the item's DTO. The kind tells the callers' listeners apart.
 */
public final class GifChangeListener implements TransformListener {
    /**
     * kind is only stored here and does not change what notifyStateChanged does.
     */
    public final int kind;
    public final PhotoEditor editor;

    public GifChangeListener(int kind, PhotoEditor editor) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public void notifyStateChanged(View view, ViewState2 state) {
        editor.storeViewState(view, state);
    }
}
