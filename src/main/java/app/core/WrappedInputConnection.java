/*
 * Stores the edit text and editor info beside the wrapped connection; every input call reaches the
 * target through InputConnectionWrapper unchanged.
 */
package app.core;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/** Wraps an edit text's input connection once; the calls go on to the wrapped connection. */
public class WrappedInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final EditorInfo editorInfo;

    public WrappedInputConnection(EditText editText, InputConnection target, EditorInfo editorInfo) {
        // Passing false makes the wrapper immutable, so the target given here cannot be swapped
        // later through setTarget.
        super(target, false);
        this.editText = editText;
        this.editorInfo = editorInfo;
    }
}
