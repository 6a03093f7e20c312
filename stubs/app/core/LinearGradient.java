// Stand-in for Compose UI's linear gradient brush, which is not on the class path.
package app.core;

import java.util.List;

/**
 * A gradient of colours (DefaultColor values) from start to end (packed offsets); here it runs
 * from the top left to the bottom right.
 */
public final class LinearGradient {
    public final long start;
    public final long end;
    public final List colors;

    public LinearGradient(long start, long end, List colors) {
        this.start = start;
        this.end = end;
        this.colors = colors;
    }
}
