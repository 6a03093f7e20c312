/*
 * The animator runs from 0 to 1, and animationState records which of the four phases the fade is
 * in.
 */
package app.core;

import android.animation.ValueAnimator;

/** Fades a scrollbar out: animationState 0 hidden, 1 showing, 2 shown, 3 hiding. */
public class ScrollbarFader {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState;
}
