/*
 * Extends Exception so a failed render can be thrown carrying the load job and previous sketch it
 * concerned. Both fields stay mutable after construction.
 */
package app.core;

/**
 * A render that failed or is to be made: the job that loads the bitmap and the sketch to draw
 * over, and, when rendering fails, the cause that the renderer reports.
 */
public final class RenderRequest extends Exception {
    public Object bitmapLoadJob;
    public Object oldSketch;

    public RenderRequest(Object bitmapLoadJob, Object oldSketch) {
        this.bitmapLoadJob = bitmapLoadJob;
        this.oldSketch = oldSketch;
    }
}
