/*
 * A runnable that carries an int and the editor activity to the UI thread, where the kind decides
 * what happens to the int; only kind 4 does anything.
 */
package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * Work posted to the editor's UI thread, chosen by kind. Kind 4 shows value as the progress of
 * making the status.
 */
public final class UiTask implements Runnable {
    public final int value;
    public final int kind;
    public final EditStatusActivity activity;

    public UiTask(int value, int kind, EditStatusActivity activity) {
        this.value = value;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // updateProgress does nothing while no progress dialog is shown.
            activity.updateProgress(value);
        }
    }
}
