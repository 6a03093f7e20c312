package app.core;

/**
 * Turns a timeout in seconds into milliseconds for an HTTP client; it must be 0 or more and fit
 * in an int.
 */
public final class Durations {
    private Durations() {
    }

    public static int checkedMillis(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = seconds * 1000L;
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large");
        }
        return (int) millis;
    }

    public static int toTimeoutMillis(long seconds) {
        return checkedMillis(seconds);
    }

    /**
     * The row of a message duration in the timeout table (short, long, indefinite) for the
     * duration's ordinal: the table keeps the durations' own order.
     */
    public static int ordinalOf(int ordinal) {
        return ordinal;
    }
}
