package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import android.view.View;

import ext.edit.editor.PhotoEditorView;

/**
 * Ties the status editor together for saving: the editing state (session, project name and
 * render mode), the canvas view, the presenter that renders and saves it, and the text canvas.
 */
public final class EditorController {
    public EditorState state;
    public PhotoEditorView photoEditorView;
    public EditorPresenter presenter;
    public EditorCanvas canvas;
    /** The editor's panel; a refresh lays out and redraws the canvas after a sheet changed it. */
    public final ScheduledRefresher panel;
    /** What the canvas showed before an export prepared it, for {@link #restoreEditor}. */
    public final StateTracker stateTracker;

    public EditorController(EditorState state, PhotoEditor editor) {
        this.state = state;
        this.photoEditorView = editor.editorView;
        this.presenter = new EditorPresenter(editor);
        this.canvas = new EditorCanvas(editor);
        this.stateTracker = new StateTracker(editor);
        this.panel = () -> {
            if (photoEditorView != null) {
                photoEditorView.requestLayout();
                photoEditorView.invalidate();
            }
        };
    }

    /** Ends any edit in progress (an open text field keeps its text), so a save sees the final state. */
    public void finishEditing() {
        if (photoEditorView != null) {
            photoEditorView.clearFocus();
        }
    }

    /**
     * A video background makes a video; otherwise an audio clip makes an image with sound into a
     * video, and without one the status is a still image.
     */
    public StatusType getStatusType() {
        if (presenter.editor.isVideoBackground()) {
            return StatusType.VIDEO;
        }
        EditorSession session = state != null ? state.session : null;
        if (session != null && session.getAudioEdit() != null) {
            return StatusType.IMAGE_VIDEO;
        }
        return StatusType.IMAGE;
    }

    /** Ends editing and, when asked, clears the selection so that no handles show in the output. */
    public void prepareForRender(EditStatusActivity activity, boolean clearSelection) {
        finishEditing();
        if (clearSelection) {
            activity.clearTransientUi();
        }
    }

    /**
     * Undoes an export's preparation, after it ends or fails: the stage takes touches again and
     * the item that was selected before is selected again.
     */
    public void restoreEditor(EditStatusActivity activity) {
        PhotoEditor editor = presenter.editor;
        editor.restoreState();
        Object saved = stateTracker.savedState;
        stateTracker.savedState = null;
        if (saved instanceof View) {
            editor.selectView((View) saved, 0);
        }
    }

    /** After a save the next interstitial ad is loaded, unless one is loaded or loading. */
    public void onEditorReleased(EditStatusActivity activity) {
        if (activity.interstitialAd == null && !activity.adLoading) {
            activity.loadInterstitialAd();
        }
    }
}
