/*
 * One-method contract, so a cancel button can close any dialog type that implements it.
 */
package app.core;

/**
 * A dialog that a cancel button dismisses.
 */
public interface DismissibleDialog {
    void dismiss();
}
