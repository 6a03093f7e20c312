/*
 * A runnable that retries a share by asking the export controller to share to the stored target
 * again. Only target is passed on.
 */
package app.core;

/**
 * The retry of a failed share from the export screen's error snackbar: shares the status to the
 * same target again.
 */
public final class ShareRetryAction implements Runnable {
    public final int target;
    public final int kind;
    public final StatusExportController controller;

    public ShareRetryAction(int target, int kind, StatusExportController controller) {
        this.target = target;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.shareWithTarget(target);
    }
}
