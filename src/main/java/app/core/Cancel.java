/*
 * Dialog listener whose kind picks the action. Kind 0 only interrupts the save thread and leaves
 * the editor open; kinds 1 and 2 both end in dismissInternal(false, false), and kind 2 first
 * interrupts the loader thread if there is one.
 */
package app.core;

import android.content.DialogInterface;

/**
 * WaveformEditFragment's dialog buttons: 0 cancels saving by interrupting the save thread, 1
 * closes the editor after the final permission error, 2 cancels loading by interrupting the loader
 * thread and closes the editor.
 */
public final class Cancel implements DialogInterface.OnClickListener {

    public final WaveformEditFragment fragment;
    public final int kind;

    public Cancel(WaveformEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            // The save thread may not exist when the button is pressed; interrupt only asks it to
            // stop and does not wait for it.
            if (fragment.saveThread != null) {
                fragment.saveThread.interrupt();
            }
            return;
        }
        if (kind == 2 && fragment.loadThread != null) {
            fragment.loadThread.interrupt();
        }
        fragment.dismissInternal(false, false);
    }
}
