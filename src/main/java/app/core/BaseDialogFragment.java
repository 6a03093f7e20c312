/*
 * Adds one closing call to the dialog base class.
 */
package app.core;

/**
 * Base of the editor's centred dialogs, the counterpart of the bottom sheets' {@link
 * BottomSheetFragment}.
 */
public class BaseDialogFragment extends DialogBase {

    /** Closes the dialog and removes the fragment. */
    public final void dismissDialog() {
        // Both flags false: the dismissal is not allowing state loss, and the dismiss is not
        // treated as coming from the framework.
        dismissInternal(false, false);
    }
}
