/*
 * Global layout callbacks fire on every layout pass of the tree. This one waits for the first pass
 * that gives itemView a size, captures its state once, then runs PhotoEditor.compensateBadgeScale
 * on it.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stores an item's laid-out state in its DTO once the item view has a size, then removes itself.
 * Until then the DTO keeps the state it was given.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoEditor editor;
    public final BaseItemDTO model;
    public final View itemView;

    public ViewLayoutListener(PhotoEditor editor, BaseItemDTO model, View itemView) {
        this.editor = editor;
        this.model = model;
        this.itemView = itemView;
    }

    @Override
    public void onGlobalLayout() {
        if (itemView.getWidth() == 0 || itemView.getHeight() == 0) {
            return;
        }
        // The listener is removed first so later passes cannot capture again; the scale call runs
        // even when there is no model.
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (model != null) {
            model.setViewState(ViewState2.capture(itemView));
        }
        PhotoEditor.compensateBadgeScale(itemView);
    }
}
