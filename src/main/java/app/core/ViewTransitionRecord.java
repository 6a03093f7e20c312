/*
 * Records a view leaving its container, together with a shared flag object that marks when its
 * animation has finished.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/** A view leaving its container with an animation, and the animation's info to complete. */
public class ViewTransitionRecord {
    public final ViewGroup container;
    public final View view;
    public final AnimationInfo animationInfo;

    public ViewTransitionRecord(ViewGroup container, View view, AnimationInfo animationInfo) {
        this.container = container;
        this.view = view;
        this.animationInfo = animationInfo;
    }

    /** Completes once; then the operation that started the animation may go on. */
    public static class AnimationInfo {
        /**
         * Set to true by complete and never reset by the code here, so a second complete changes
         * nothing.
         */
        public boolean completed;

        public void complete() {
            completed = true;
        }
    }
}
