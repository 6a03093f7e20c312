/*
 * An immutable value handed to the crash handler: all three fields are final and set only by the
 * constructor, and none is checked for null.
 */
package app.core;

/** One crash or non-fatal error to record: the throwable, the thread it was thrown on, and when. */
public final class CrashEvent {
    public final Throwable throwable;
    public final Thread thread;
    public final long timestampMillis;

    public CrashEvent(Throwable throwable, Thread thread, long timestampMillis) {
        this.throwable = throwable;
        this.thread = thread;
        this.timestampMillis = timestampMillis;
    }
}
