/*
 * A holder for the container view that the renderer's surface and first-frame callbacks are routed
 * to. It adds no logic of its own.
 */
package app.core;

import ext.edit.editor.video.EditorContainerView;

/**
 * Joins the video GL view's renderer to its container: when the renderer's surface exists it
 * goes to the container's player (TaskRunnable2 kind 16), and when the first frame is drawn the
 * container's ready callback runs (EditorCleanupTask kind 1).
 */
public final class GlViewListener {
    public final EditorContainerView editorView;

    public GlViewListener(EditorContainerView editorView) {
        this.editorView = editorView;
    }
}
