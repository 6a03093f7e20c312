/*
 * Holds four padding values in final fields, in start, top, end, bottom order, so the snapshot
 * stays as taken.
 */
package app.core;

/** A view's padding as it was before any window inset was added to it. */
public class InitialPadding {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public InitialPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
