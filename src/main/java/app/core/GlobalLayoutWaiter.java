/*
 * Defers showing a loaded bitmap until the presenter's root view has been measured. Registered as
 * a global layout listener, it fires on the next layout pass and detaches itself. It then puts the
 * bitmap into the editor's background image view, but only when the root is a PhotoEditorView that
 * has one.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import ext.edit.editor.PhotoEditorView;

/**
 * Waits for the editor's canvas to be laid out, then shows the loaded bitmap as its background,
 * so that the image is fitted to the canvas's real size. It runs once.
 */
public final class GlobalLayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StatusEditorController controller;
    public final int kind;
    public final Bitmap bitmap;

    public GlobalLayoutWaiter(StatusEditorController controller, int kind, Bitmap bitmap) {
        this.controller = controller;
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public void onGlobalLayout() {
        EditorPresenter presenter = (EditorPresenter) controller.state;
        // Removing the listener first keeps any later layout pass from calling this again.
        presenter.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (presenter.rootView instanceof PhotoEditorView) {
            PhotoEditorView view = (PhotoEditorView) presenter.rootView;
            if (view.backgroundImageView != null) {
                view.backgroundImageView.setImageBitmap(bitmap);
            }
        }
    }
}
