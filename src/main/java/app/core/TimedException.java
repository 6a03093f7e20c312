/*
 * An exception whose message ends in a time suffix: " @" plus the number, or " @UNSET" for
 * C.TIME_UNSET.
 */
package app.core;

import androidx.media3.common.C;

public final class TimedException extends Exception {
    public TimedException(String str) {
        super(Builders.newBuilder(str).append(formatTimestamp(C.TIME_UNSET)).toString());
    }

    public static String formatTimestamp(long j) {
        if (j == C.TIME_UNSET) {
            return " @UNSET";
        }
        return Checks.stringPlus(" @", j);
    }

    public TimedException(String str, Exception exc) {
        super(Builders.newBuilder(str).append(formatTimestamp(C.TIME_UNSET)).toString(), exc);
    }

    public TimedException(Throwable th) {
        this(th, C.TIME_UNSET);
    }

    public TimedException(Throwable th, long j) {
        // The message is only the time suffix, and the wrapped throwable carries the detail as the
        // cause.
        super(formatTimestamp(j), th);
    }

    /**
     * An exception that is already a TimedException is returned unchanged, keeping its own time;
     * any other is wrapped with j.
     */
    public static TimedException wrap(Exception exc, long j) {
        if (exc instanceof TimedException) {
            return (TimedException) exc;
        }
        return new TimedException(exc, j);
    }
}
