package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.UUID;

/**
 * Told on the main thread how storing the finished status as a project went: a stored project
 * becomes the editing's project (so "make another" starts a new one), and either way the editor
 * gets back what the export preparation took from it.
 */
public final class PreviewExportCallback {
    public final StatusExportController controller;
    public final EditStatusActivity activity;

    public PreviewExportCallback(StatusExportController controller, EditStatusActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public void onProjectStored(UUID projectId) {
        EditStatusActivity editor = controller.editorActivity;
        if (editor != null && editor.editSession != null && editor.editSession.itemDetail != null) {
            editor.editSession.itemDetail.projectId = projectId;
        }
        restore();
    }

    public void onFailure(Exception exception) {
        CrashReporter.getInstance().recordException(exception);
        restore();
    }

    private void restore() {
        if (activity.editorController != null) {
            activity.editorController.restoreEditor(activity);
        }
    }
}
