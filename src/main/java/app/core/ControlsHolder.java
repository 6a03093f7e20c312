/*
 * Base for control holders: it stores the two overflow animators and leaves resetting the hide
 * callbacks to subclasses.
 */
package app.core;

import android.animation.Animator;

/**
 * The player controls' overflow area: the animations that show and hide it, and the timer that
 * hides the controls, restarted on each tap.
 */
public abstract class ControlsHolder {
    public Animator overflowShowAnimator;
    public Animator overflowHideAnimator;

    public abstract void resetHideCallbacks();
}
