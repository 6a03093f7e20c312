/*
 * Carries a progress value to a dialog as a Runnable so it can be posted to another thread's
 * queue; run applies the value it was built with.
 */
package app.core;

/**
 * Sets a progress dialog's progress on the main thread (kind 7).
 */
public final class IntTask implements Runnable {

    public final int value;
    public final int kind;
    public final ProgressDialog2 dialog;

    public IntTask(int value, int kind, ProgressDialog2 dialog) {
        this.value = value;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setProgress(value);
    }
}
