/*
 * A dialog fragment that shows its content in a SheetDialog built with the fragment's theme, and
 * that can be closed through dismissInternal.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

public class BottomSheetFragment extends DialogBase {

    @Override
    public final void onStop() {
        Dialog dialog = this.dialog;
        if (dialog instanceof SheetDialog) {
            boolean hideable = ((SheetDialog) dialog).getBehavior().isHideable();
        }
        super.onStop();
    }

    /**
     * Closes the sheet with dismissInternal(false, false) instead of the usual dismiss path.
     */
    public final void dismissSafely() {
        Dialog dialog = this.dialog;
        if (dialog instanceof SheetDialog) {
            boolean hideable = ((SheetDialog) dialog).getBehavior().isHideable();
        }
        dismissInternal(false, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(requireContext(), theme);
    }
}
