/*
 * Wraps a ViewDragHelper to expose its settle step.
 */
package app.core;

import androidx.customview.widget.ViewDragHelper;

/** A view drag helper that reports whether a settle is still running. */
public class DragHelper {
    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public boolean continueSettling() {
        // Passing true defers the final drag-state callback to a later point, and the result stays
        // true while the settle should keep running.
        return helper.continueSettling(true);
    }
}
