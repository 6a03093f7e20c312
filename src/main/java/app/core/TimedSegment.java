/*
 * Timed element whose size is packed from two ints at construction. Every variant stores the same
 * packing, reports Integer.MIN_VALUE as its minimum for any context, and draws nothing in onDraw.
 */
package app.core;

public final class TimedSegment extends TimedBase {
    public final int variant;

    public TimedSegment(int upper, int lower, int variant) {
        super();
        this.variant = variant;
        switch (variant) {
            case 1:
                // Upper goes in the high 32 bits; masking lower stops its sign from filling them,
                // so upper 2 with lower -1 packs to 0x00000002FFFFFFFF.
                setPackedSize(((long) lower) & 4294967295L | (((long) upper) << 32));
                return;
            case 2:
                setPackedSize(((long) lower) & 4294967295L | (((long) upper) << 32));
                return;
            default:
                setPackedSize(((long) lower) & 4294967295L | (((long) upper) << 32));
                return;
        }
    }

    @Override
    public final int getMinimum(MeasureContext context) {
        switch (this.variant) {
            case 1:
                return Integer.MIN_VALUE;
            case 2:
                return Integer.MIN_VALUE;
            default:
                return Integer.MIN_VALUE;
        }
    }

    @Override
    public final void onDraw(long j, float f, ValueFunction function) {
        switch (this.variant) {
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    private final void applyFrame(long j, float f, ValueFunction function) {
    }

    private final void applyScale(long j, float f, ValueFunction function) {
    }

    private final void applyLevel(long j, float f, ValueFunction function) {
    }
}
