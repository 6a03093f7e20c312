/*
 * Routes the end of one render. Success passes the output file, as a file Uri typed MP4, to
 * StatusEditorController.saveDraftSilently together with the callbacks, canvas view and store;
 * failure hands the exception to the controller's onProjectError with the same two callbacks. The
 * start of the render needs no work.
 */
package app.core;

import android.net.Uri;

import java.io.File;

import ext.edit.editor.PhotoEditorView;

/**
 * Ends the render of an image-with-audio project: the rendered video becomes the draft's preview
 * and the draft is stored with its audio; a failed render goes to the editor's project error.
 */
public final class ProjectRenderCallback implements RenderListener {
    public final StatusEditorController controller;
    public final ProjectsHost fragment;
    public final ProjectResultCallback resultCallback;
    public final ProgressCallback progressCallback;
    public final AudioEdit audioEdit;
    public final PhotoEditorView photoEditorView;
    public final ProjectCleaner storage;

    public ProjectRenderCallback(StatusEditorController controller, ProjectsHost fragment, ProjectResultCallback resultCallback,
            ProgressCallback progressCallback, AudioEdit audioEdit, PhotoEditorView photoEditorView, ProjectCleaner storage) {
        this.controller = controller;
        this.fragment = fragment;
        this.resultCallback = resultCallback;
        this.progressCallback = progressCallback;
        this.audioEdit = audioEdit;
        this.photoEditorView = photoEditorView;
        this.storage = storage;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccess(String outputPath) {
        // outputPath is taken as a local file path, and Uri.fromFile turns it into a file: Uri.
        StatusEditorController.saveDraftSilently(controller, progressCallback, resultCallback, Uri.fromFile(new File(outputPath)),
                MediaFormat2.MP4, photoEditorView, storage);
    }

    @Override
    public void onFailure(Exception exception) {
        controller.onProjectError(progressCallback, resultCallback, exception);
    }
}
