/*
 * Wires a text field's clear button to a ClickDispatcher and keeps the button's visibility in step
 * with the field's text.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

/**
 * A text field with a clear button: the button shows only while the field has text, and a tap
 * ({@link ClickDispatcher} action 4) empties the field.
 */
public final class ClearableInput {
    public final EditText editText;
    public final View clearButton;

    public ClearableInput(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
        clearButton.setOnClickListener(new ClickDispatcher(4, this));
        // Runs once here so the button starts hidden when the field is empty; later text changes
        // need another call.
        refreshIconState();
    }

    /** Shows the clear button only while there is text to clear. */
    public void refreshIconState() {
        // A null Editable counts as empty.
        boolean hasText = editText.getText() != null && editText.getText().length() > 0;
        clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
