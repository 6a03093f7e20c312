package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * The editor as an export or a capture left it: the photo editor and the count of edits in
 * progress. {@link #restore} puts the selection borders back that the capture hid.
 */
public final class EditorSnapshot {
    public final PhotoEditor editor;
    public final ChangeCounter counter = new ChangeCounter();

    public EditorSnapshot(PhotoEditor editor) {
        this.editor = editor;
    }

    public void restore(EditStatusActivity activity) {
        if (editor != null) {
            editor.restoreBorders();
        }
    }
}
