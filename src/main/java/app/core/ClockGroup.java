/*
 * Acts as one clock by reading only the first of its clocks.
 */
package app.core;

/**
 * Several clocks used together: the first one gives the time, the others are kept for comparison.
 */
public final class ClockGroup implements BaseClock {
    public final int variant;
    public final BaseClock[] clocks;

    public ClockGroup(int variant, BaseClock[] clocks) {
        this.variant = variant;
        this.clocks = clocks;
    }

    @Override
    public long currentTimeMillis() {
        // An empty array throws ArrayIndexOutOfBoundsException here.
        return clocks[0].currentTimeMillis();
    }
}
