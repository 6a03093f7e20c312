/*
 * Adapts android.widget.Magnifier to MagnifierHandle. Positions arrive as two floats packed into
 * one long, which update unpacks before calling show, and getSize returns the magnifier's size
 * packed in the same two-halves shape.
 */
package app.core;

import android.widget.Magnifier;

/**
 * A {@link MagnifierHandle} over the platform's {@link Magnifier}.
 */
public final class PlatformMagnifier implements MagnifierHandle {
    /** Two NaN floats packed in a long: an offset that is not given. */
    private static final long UNSPECIFIED = 9205357640488583168L;

    public final Magnifier magnifier;

    public PlatformMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    @Override
    public void update(long sourceCenter, long magnifierCenter) {
        // The high 32 bits hold x's float bits and the low 32 bits hold y's. For example,
        // floatToRawIntBits(10f) shifted left by 32 and OR-ed with the masked bits of 20f shows
        // the source at (10, 20).
        float x = Float.intBitsToFloat((int) (sourceCenter >> 32));
        float y = Float.intBitsToFloat((int) sourceCenter);
        // The mask clears the sign bit of each half, so the unspecified marker matches whatever
        // its sign bits are. In that case the one-point show leaves the magnifier's placement to
        // the platform.
        if ((magnifierCenter & 0x7fffffff7fffffffL) == UNSPECIFIED) {
            magnifier.show(x, y);
        } else {
            magnifier.show(x, y, Float.intBitsToFloat((int) (magnifierCenter >> 32)),
                    Float.intBitsToFloat((int) magnifierCenter));
        }
    }

    /** The magnifier's size in pixels: the width in the high 32 bits, the height in the low. */
    public long getSize() {
        // The height is masked to 32 bits so that sign extension cannot overwrite the width half.
        // For example, width 300 and height 200 pack as (300L << 32) | 200.
        return ((long) magnifier.getWidth() << 32) | (magnifier.getHeight() & 0xFFFFFFFFL);
    }

    /** Copies the content under the source point again, after it was drawn anew. */
    public void updateContent() {
        magnifier.update();
    }

    public void dismiss() {
        magnifier.dismiss();
    }
}
