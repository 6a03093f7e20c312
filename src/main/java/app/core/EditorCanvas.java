package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.R;

import java.util.UUID;

import ext.edit.editor.widget.StyledEmojiTextView;

/**
 * The canvas of the text items: their stored styles, looked up by id, and the text views that
 * show them.
 */
public final class EditorCanvas {
    public final PhotoEditor editor;
    public final Elements elements;

    public EditorCanvas(PhotoEditor editor) {
        this.editor = editor;
        this.elements = new Elements(editor);
    }

    /** The styled text view of the text item with this id, or null. */
    public StyledEmojiTextView findTextView(UUID id) {
        View itemView = editor.findView(id);
        if (itemView == null) {
            return null;
        }
        View text = itemView.findViewById(R.id.tvPhotoEditorText);
        return text instanceof StyledEmojiTextView ? (StyledEmojiTextView) text : null;
    }

    /** The stored text items of the editor's model. */
    public static final class Elements {
        private final PhotoEditor editor;

        Elements(PhotoEditor editor) {
            this.editor = editor;
        }

        public FontSpec findById(UUID id) {
            return editor.model.findTextItemDTO(id);
        }
    }
}
