/*
 * Keeps the photo editor and a fresh change counter for an export or a capture, along with an
 * optional text field state. copy$default builds a new snapshot on the same editor, taking each of
 * text and selection either from the source or from the arguments according to the mask bits.
 * restore puts back the borders the capture hid, and does nothing when there is no editor.
 */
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

    /** A text field's state: its text and its selection (packed start and end). */
    public StyledText text;
    public long selection;

    /**
     * A copy with the given text and selection; mask bit 1 keeps this text and bit 2 this
     * selection.
     */
    public static EditorSnapshot copy$default(EditorSnapshot source, StyledText text, long selection, int mask) {
        // The copy shares the source's editor but gets its own new ChangeCounter from the field
        // initializer, so edit counts are not carried over.
        EditorSnapshot copy = new EditorSnapshot(source.editor);
        // For example, mask 1 keeps the source's text and takes the given selection, mask 3 keeps
        // both, and mask 0 takes both arguments.
        copy.text = (mask & 1) != 0 ? source.text : text;
        copy.selection = (mask & 2) != 0 ? source.selection : selection;
        return copy;
    }

    public void restore(EditStatusActivity activity) {
        if (editor != null) {
            editor.restoreBorders();
        }
    }
}
