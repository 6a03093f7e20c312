/*
 * Listens to a video project render, and either way first dismisses the controller's progress
 * overlay. On success it builds an MP4 draft from the output file and adds it as a project; on
 * failure it reports the error. Both paths use the callbacks and storage held in data.
 */
package app.core;

import android.net.Uri;

import java.io.File;

/**
 * Ends the render of a video project: the overlay closes and the rendered file becomes the
 * project's preview; a failed render goes to the editor's project error.
 */
public final class RenderResultHandler implements RenderListener {
    public final int kind;
    public final StatusEditorController controller;
    public final ProjectPersistData data;
    public final boolean flag;

    public RenderResultHandler(int kind, StatusEditorController controller, ProjectPersistData data, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccess(String outputPath) {
        ((ProgressOverlay) controller.state).dismiss();
        // The output path becomes a file Uri, so the draft points at the rendered video.
        RenderParams draft = controller.buildDraft(Uri.fromFile(new File(outputPath)), MediaFormat2.MP4, data.photoEditorView);
        StatusEditorController.addProjectFromDraft(controller, data.progressCallback, data.resultCallback, draft, data.storage);
    }

    @Override
    public void onFailure(Exception exception) {
        ((ProgressOverlay) controller.state).dismiss();
        controller.onProjectError(data.progressCallback, data.resultCallback, exception);
    }
}
