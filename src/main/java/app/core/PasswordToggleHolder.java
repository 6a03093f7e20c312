/*
 * Links a password field to its toggle button. The constructor wires the button to ClickDispatcher
 * action 12 and sets its selected state at once. refreshIconState is the only place that state
 * changes, so it must run again whenever the field's transformation changes.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * A password field with a show/hide button ({@link ClickDispatcher} action 12); the button is
 * selected while the password shows.
 */
public final class PasswordToggleHolder {
    public final EditText passwordField;
    public final View toggleButton;

    public PasswordToggleHolder(EditText passwordField, View toggleButton) {
        this.passwordField = passwordField;
        this.toggleButton = toggleButton;
        toggleButton.setOnClickListener(new ClickDispatcher(12, this));
        refreshIconState();
    }

    public void refreshIconState() {
        boolean hidden = passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggleButton.setSelected(!hidden);
    }
}
