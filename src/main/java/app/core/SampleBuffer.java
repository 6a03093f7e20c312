/*
 * Holds sample items with a maxSize of five, a last time value and a running total.
 */
package app.core;

import java.util.ArrayList;

public final class SampleBuffer {
    public final ArrayList items = new ArrayList<>();
    public final int maxSize;
    public long lastTime;
    public long total;

    public SampleBuffer() {
        maxSize = 5;
        lastTime = 0L;
        total = 0L;
    }
}
