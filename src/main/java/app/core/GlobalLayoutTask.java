/*
 * Holds the arguments of a postponed export and replays them through editor.startExport at the
 * first global layout that gives the editor view a real size.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the canvas's first layout, then runs the export that was asked for before the canvas
 * had a size. It removes itself, so the export runs once.
 */
public final class GlobalLayoutTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoEditor editor;
    public final String outputPath;
    public final String audioSource;
    public final Float startSecond;
    public final Float step;
    public final ExportOptions options;
    public final ExportCallback callback;

    public GlobalLayoutTask(PhotoEditor editor, String outputPath, String audioSource, Float startSecond, Float step,
            ExportOptions options, ExportCallback callback) {
        this.editor = editor;
        this.outputPath = outputPath;
        this.audioSource = audioSource;
        this.startSecond = startSecond;
        this.step = step;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        View root = editor.editorView;
        // A layout pass that leaves either side at 0 is ignored, and the listener stays registered
        // until a later pass.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        // The listener is removed before the export starts, so a layout triggered by the export
        // itself cannot start it a second time.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // backgroundTime is read at layout time, not when the task was created, while every other
        // argument is the one that was stored.
        editor.startExport(outputPath, audioSource, editor.backgroundTime, startSecond, step, options, callback);
    }
}
