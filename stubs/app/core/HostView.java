// Stand-in for Compose UI's Android host view, which is not on the class path.
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The view that hosts composed content in the window. Compose is not part of this build, so this
 * is its plainest form: a frame layout that keeps the content it shows, the focus items
 * registered with it, the selected bounds and snapshot observer when they are given, and the last
 * motion event so that a pointer that stays still can be replayed.
 */
public class HostView extends FrameLayout {
    /** The focus items registered with this view. */
    public final ItemList items = new ItemList();
    /** The last motion event seen, and when it happened. */
    public MotionEvent previousMotionEvent;
    public long previousMotionTime;
    /** The content this view shows. */
    public Object content;
    /** The bounds of the selected item, or null when nothing is selected. */
    public Bounds selectedBounds;
    public SnapshotObserver snapshotObserver;

    public HostView(Context context) {
        super(context);
    }

    public Object getContent() {
        return content;
    }

    public Bounds getSelectedBounds() {
        return selectedBounds;
    }

    public SnapshotObserver getSnapshotObserver() {
        return snapshotObserver;
    }

    /** Lays the content out again. */
    public void updateLayout() {
        requestLayout();
    }

    /** Lays the content out again, as a node of it asks. */
    public void requestRelayout() {
        updateLayout();
    }

    /** Replays the event with another action at the given time, as if the pointer sent it again. */
    public void sendSimulatedEvent(MotionEvent event, int action, long eventTime, boolean forceHover) {
        MotionEvent simulated = MotionEvent.obtain(event.getDownTime(), eventTime, action,
                event.getX(), event.getY(), event.getMetaState());
        try {
            if (forceHover || action == MotionEvent.ACTION_HOVER_MOVE) {
                dispatchGenericMotionEvent(simulated);
            } else {
                dispatchTouchEvent(simulated);
            }
        } finally {
            simulated.recycle();
        }
    }
}
