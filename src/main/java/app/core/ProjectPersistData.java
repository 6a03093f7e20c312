/*
 * A mutable holder with no logic: its fields start null and are set one by one, and they match the
 * values ProjectRenderCallback takes, apart from audioEdit.
 */
package app.core;

import ext.edit.editor.PhotoEditorView;

/**
 * What a video project render hands on to its end: the editor's controller, the screen that
 * asked, the callbacks, the canvas view and the project store.
 */
public final class ProjectPersistData {
    public StatusEditorController controller;
    public ProjectsHost fragment;
    public ProgressCallback progressCallback;
    public ProjectResultCallback resultCallback;
    public PhotoEditorView photoEditorView;
    public ProjectCleaner storage;
}
