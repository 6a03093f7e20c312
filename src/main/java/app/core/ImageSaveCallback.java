/*
 * The completion handler for saving a still status. On success it builds a draft from the saved
 * file, then asks the controller to save the project. On failure it hands the error to the
 * controller. The progress callback, the result callback and the storage pass through unchanged to
 * StatusEditorController, which does the real work.
 */
package app.core;

import android.net.Uri;

import java.io.File;

import ext.edit.editor.PhotoEditorView;

/**
 * Ends saving a still status as a project: the saved image becomes the project's preview and
 * the project is stored; a failure goes to the editor's project error.
 */
public final class ImageSaveCallback {
    public final StatusEditorController controller;
    public final PhotoEditorView photoEditorView;
    public final ProgressCallback progressCallback;
    public final ProjectResultCallback resultCallback;
    public final ProjectCleaner storage;
    public final int kind;
    public final boolean flag;

    public ImageSaveCallback(StatusEditorController controller, PhotoEditorView photoEditorView, ProgressCallback progressCallback,
            ProjectResultCallback resultCallback, ProjectCleaner storage, int kind, boolean flag) {
        this.controller = controller;
        this.photoEditorView = photoEditorView;
        this.progressCallback = progressCallback;
        this.resultCallback = resultCallback;
        this.storage = storage;
        this.kind = kind;
        this.flag = flag;
    }

    public void onSuccess(String imagePath) {
        RenderParams draft = controller.buildDraft(Uri.fromFile(new File(imagePath)), MediaFormat2.PNG, photoEditorView);
        controller.saveProject(progressCallback, resultCallback, draft, storage);
    }

    public void onFailure(Exception e) {
        controller.onProjectError(progressCallback, resultCallback, e);
    }
}
