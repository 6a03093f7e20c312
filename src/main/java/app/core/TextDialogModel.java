/*
 * Empty, stateless class; creating one has no effect beyond the allocation.
 */
package app.core;

/**
 * The model that each AddTextDialog makes in its constructor and does not keep; it holds no state.
 */
public final class TextDialogModel {
    public TextDialogModel() {
    }
}
