/*
 * Converts times between micro- and milliseconds and passes the unset marker through unchanged in
 * both directions.
 */
package app.core;

import androidx.media3.common.C;

/**
 * Converts media times between micro- and milliseconds, keeping the "unset" time
 * (-9223372036854775807) as it is.
 */
public final class MediaTimeUtil {
    public static final long TIME_UNSET = C.TIME_UNSET;

    private MediaTimeUtil() {
    }

    public static long usToMs(long timeUs) {
        // Integer division truncates toward zero, so 1999 us gives 1 ms and -1500 us gives -1 ms.
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET ? TIME_UNSET : timeMs * 1000;
    }
}
