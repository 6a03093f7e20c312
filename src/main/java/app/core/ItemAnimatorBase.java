/*
 * Holds the duration settings and the finished-listener list that item animators share;
 * dispatchAnimationFinished reports a finished holder to every listener.
 */
package app.core;

import java.util.ArrayList;

/**
 * The base of the list's item animators: the duration of each kind of animation, and the
 * listeners told when a holder's animation has finished.
 */
public abstract class ItemAnimatorBase {
    /**
     * Public and mutable, so callers can change any duration; by default, adds and removes are
     * shorter than moves and changes.
     */
    public long addDuration = 120L;
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    public long changeDuration = 250L;

    /** Told when the animation of a holder has finished. */
    public interface FinishedListener {
        void onAnimationFinished(RecyclerViewHolder holder);
    }

    public final ArrayList<FinishedListener> finishedListeners = new ArrayList<>();

    public abstract boolean animateChange(RecyclerViewHolder oldHolder, RecyclerViewHolder newHolder, HolderBounds preInfo, HolderBounds postInfo);

    public abstract void endAnimation(RecyclerViewHolder holder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

    /** Tells the listeners that the holder's animation has finished. */
    public final void dispatchAnimationFinished(RecyclerViewHolder holder) {
        // Listeners are called in the order they were added, and the size is read on each pass, so
        // a listener added during the loop is called too.
        for (int i = 0; i < finishedListeners.size(); i++) {
            finishedListeners.get(i).onAnimationFinished(holder);
        }
    }
}
