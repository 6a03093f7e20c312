/*
 * Decides whether a drag near the edge should keep scrolling the list, from the scroller's target
 * vertical velocity and whether the list can still move that way.
 */
package app.core;

import android.widget.ListView;

/** Scrolls a list while a drag stays near its edge. */
public class AutoScroller {
    public final DropDownList targetView;
    public final ListView listView;
    public final ClampedScroller scroller = new ClampedScroller();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(DropDownList targetView) {
        this.targetView = targetView;
        // The same view is stored twice: as the drop-down target and as the ListView used for
        // scroll checks.
        this.listView = targetView;
    }

    /** Scrolling goes on while the target velocity is non-zero and the list can still scroll. */
    public boolean shouldAnimate() {
        // signum keeps only the direction: a velocity of -3.5 becomes -1, which asks whether the
        // list can still scroll up.
        int direction = (int) Math.signum(scroller.targetVelocityY);
        return direction != 0 && listView.canScrollList(direction);
    }
}
