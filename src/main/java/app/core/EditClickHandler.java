package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.Map;

/**
 * The edit button of an image tile: lets the user pick a new picture from the gallery. The tile
 * values travel with the handler; the kind is 0 for a new image and 2 for a restored one.
 */
public final class EditClickHandler implements View.OnClickListener {
    public final PhotoEditor editor;
    public final Map<String, Integer> tileMeta;
    public final int kind;

    public EditClickHandler(PhotoEditor editor, Map<String, Integer> tileMeta, int kind) {
        this.editor = editor;
        this.tileMeta = tileMeta;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EditStatusActivity activity = editor.statusActivity;
        if (activity != null) {
            activity.pickImageFromGallery();
        }
    }
}
