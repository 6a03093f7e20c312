/*
 * EdgeEffect that records the display width at construction and resets pullDistance to zero before
 * each pull, absorb or release is passed to the framework.
 */
package app.core;

import android.content.Context;
import android.widget.EdgeEffect;

public final class StretchEdgeEffect extends EdgeEffect {
    public float pullDistance;
    public final float displayWidth;

    public StretchEdgeEffect(final Context context) {
        super(context);
        // Multiplying by 1 widens the int pixel width to float without changing it.
        this.displayWidth = DisplayUtils.getDisplaySize(context).x * 1;
    }

    @Override
    public void onAbsorb(final int n) {
        this.pullDistance = 0.0f;
        super.onAbsorb(n);
    }

    @Override
    public void onPull(final float n) {
        this.pullDistance = 0.0f;
        super.onPull(n);
    }

    @Override
    public void onPull(final float n, final float n2) {
        this.pullDistance = 0.0f;
        super.onPull(n, n2);
    }

    @Override
    public void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }

}
