/*
 * Counts end callbacks across a runner's animators and clears the runner's running flag once all
 * of them have ended, which allows another run.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

/**
 * The listener that a {@link ViewAnimationRunner} puts on each of its view animations: once every
 * one of them has ended, the runner is no longer running and can be started again.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final ViewAnimationRunner runner;
    /**
     * Counts the ends seen in the current run.
     */
    private int endedCount;

    public AnimatorListener(ViewAnimationRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        endedCount++;
        // runner.animators must be an ArrayList. Example: with 3 animators, the third end clears
        // running.
        if (endedCount == ((ArrayList) runner.animators).size()) {
            // Resetting the count lets the same listener track the next run from zero.
            endedCount = 0;
            runner.running = false;
        }
    }
}
