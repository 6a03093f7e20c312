// Stand-in for Compose foundation's PaddingValues, which is not on the class path.
package androidx.compose.foundation.layout;

/**
 * Padding on the four sides, in dp; the no-argument form is no padding at all.
 */
public final class PaddingValues {

    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValues() {
        this(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Negative values are accepted here. Compose's PaddingValues throws IllegalArgumentException
     * for negative padding.
     */
    public PaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PaddingValues)) {
            return false;
        }
        PaddingValues p = (PaddingValues) other;
        return p.start == start && p.top == top && p.end == end && p.bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(start) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(end)) * 31
                + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        return "PaddingValues(start=" + start + ".dp, top=" + top + ".dp, end=" + end + ".dp, bottom="
                + bottom + ".dp)";
    }
}
