/*
 * Callback with one method for each outcome of a confirmation dialog, called by the code that
 * shows the dialog.
 */
package app.core;

/**
 * Told what the user did with a confirmation dialog: confirmed, dismissed (handled tells whether
 * the dismissal was already dealt with) or cancelled.
 */
public interface DialogActionListener {
    void onConfirmed();

    void onDismissed(boolean handled);

    void onCancelled();
}
