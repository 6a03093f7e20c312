/*
 * Dialog listener for the audio editor whose kind picks one of three actions on the fragment's
 * public state.
 */
package app.core;

import android.content.DialogInterface;

/**
 * AudioEditorFragment's dialog buttons: 0 cancels saving, 1 closes the editor after the final
 * permission error, 2 cancels loading, which the decode sees through isLoading.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final AudioEditorFragment fragment;
    public final int kind;

    public CancelClickListener(AudioEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Kind 0 interrupts pendingLoad only when one exists; the editor stays open.
                if (fragment.pendingLoad != null) {
                    fragment.pendingLoad.interrupt();
                }
                return;
            case 1:
                fragment.dismissInternal(false, false);
                return;
            // Any kind other than 0 and 1 lands here, kind 2 included.
            default:
                // Clearing the flag is the whole cancel: nothing is interrupted or dismissed here,
                // so stopping depends on the decode reading isLoading.
                fragment.isLoading = false;
                return;
        }
    }
}
