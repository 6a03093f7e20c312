/*
 * Single-method callback, usable as a lambda for the confirm button.
 */
package app.core;

/**
 * What a dialog's confirm button does.
 */
public interface ConfirmAction {

    void confirm();
}
