/*
 * Immutable path segment holding one horizontal target x. It passes 3 to the Segment constructor
 * and compares by that x alone.
 */
package app.core;

public final class HorizontalToCommand extends Segment {
    public final float offset;

    public HorizontalToCommand(float f) {
        super(3);
        this.offset = f;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z;
        if (this == o) {
            return true;
        }
        if (o instanceof HorizontalToCommand) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the bit-based hash below, so equals and hashCode agree.
        if (Float.compare(this.offset, ((HorizontalToCommand) o).offset) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.offset);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("HorizontalTo(x="), this.offset, ')');
    }
}
