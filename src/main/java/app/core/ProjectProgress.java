/*
 * Records the latest fraction reported during a save, with no check that it lies between 0 and 1.
 */
package app.core;

/**
 * Keeps the progress of one project save, 0 to 1. It never asks to cancel, so it reports false.
 */
public final class ProjectProgress implements ProgressCallback {
    public final int kind;
    public double progress;

    public ProjectProgress(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onProgress(double progress) {
        // Each call overwrites the previous value; no history is kept.
        this.progress = progress;
        return false;
    }
}
