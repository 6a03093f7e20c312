package app.core;

/**
 * Told the progress of a long task as a fraction, 0 to 1; it answers true to cancel the task.
 */
public interface ProgressCallback {
    boolean onProgress(double progress);
}
