/*
 * LinearLayout.LayoutParams that also carry a transition holder, an interpolator and a slot index
 * for one child. Each constructor only forwards to the matching superclass constructor. The three
 * extra fields therefore start as null, null and 0, even when copying from another
 * AnimatedLayoutParams.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public MultiRoleHolder transition;
    public Interpolator interpolator;
    public int slotIndex;

    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnimatedLayoutParams(Context c, AttributeSet a) {
        super(c, a);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams s) {
        super(s);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams s) {
        super(s);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams s) {
        super(s);
    }
}
