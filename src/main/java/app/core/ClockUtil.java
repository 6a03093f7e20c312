/*
 * Converts a clock's nanosecond reading to milliseconds, dropping any remainder.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public abstract class ClockUtil {
    public static long nowMillis(Clock clock) {
        return TimeUnit.NANOSECONDS.toMillis(clock.nowNanos());
    }
}
