/*
 * Runnable that dispatches on kind to one of two StatusExportController steps: kind 0 calls
 * shareOther, and any other kind takes the exporting screen down.
 */
package app.core;

import android.view.View;

/**
 * A deferred step of the export screen, by kind: 0 retries a share through the system chooser;
 * 1 runs when an export ended (on the main thread) and takes the exporting screen down when no
 * preview replaced it, giving the editor back.
 */
public final class ExportControllerAction implements Runnable {
    public final StatusExportController controller;
    public final int kind;

    public ExportControllerAction(StatusExportController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        StatusExportController c = controller;
        if (kind == 0) {
            c.shareOther();
            return;
        }
        // Skipped while a preview is showing or once the fragment has been removed, so running
        // this step twice does no harm.
        if (c.previewVisible || c.exportFragment == null) {
            return;
        }
        FragmentTransaction tx = new FragmentTransaction(c.activity.getSupportFragmentManager());
        tx.remove(c.exportFragment);
        tx.commitInternal(true);
        // Clearing the reference after removal makes the null check above stop a second removal.
        c.exportFragment = null;
        if (c.container != null) {
            c.container.setVisibility(View.GONE);
        }
        // Either editor reference may be null; the container is then still hidden, but the editor
        // is not restored.
        if (c.editorActivity != null && c.editorActivity.editorController != null) {
            c.editorActivity.editorController.restoreEditor(c.editorActivity);
        }
    }
}
