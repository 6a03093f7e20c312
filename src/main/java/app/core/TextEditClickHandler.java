/*
 * Click handler that reads the item's current text, gravity, typeface and colour from its TextView
 * at click time, then passes them with the item view to the status activity's text editor.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * The edit button of a text item: opens the activity's text editor with the item's text, font and
 * colour. The kind is 0 for a restored text and 1 for a new one.
 */
public final class TextEditClickHandler implements View.OnClickListener {
    public final PhotoEditor editor;
    public final TextView textView;
    public final View itemView;
    public final int kind;

    public TextEditClickHandler(PhotoEditor editor, TextView textView, View itemView, int kind) {
        this.editor = editor;
        this.textView = textView;
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EditStatusActivity activity = editor.statusActivity;
        // Without an attached EditStatusActivity the click does nothing.
        if (activity == null) {
            return;
        }
        // The size argument is always 0f here, and kind is never consulted.
        activity.onEditTextChangeListener(itemView, textView.getText().toString(), textView.getGravity(),
                textView.getTypeface(), 0f, textView.getCurrentTextColor());
    }
}
