/*
 * Posts a settle step to the view's next animation frame.
 */
package app.core;

/** Keeps a bottom sheet settling toward its target state, one frame at a time. */
public class StateSettlingTracker {
    public boolean posted;
    public final Object behavior;
    public final android.view.View view;
    public int targetState;
    /** The bottom sheet's drag helper, whose settle runs on while it moves the sheet. */
    public DragHelper dragHelper;

    public StateSettlingTracker(Object behavior, android.view.View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void continueSettlingToState(int targetState) {
        this.targetState = targetState;
        // While posted is true, a further call only replaces targetState, which the pending step
        // can then read, and no second step is posted. A null view posts nothing.
        if (view != null && !posted) {
            view.postOnAnimation(new DispatchTask2(10, this));
            posted = true;
        }
    }
}
