package app.core;

/**
 * Runs actions and keeps the time the last one started ({@link DispatchTask3} kind 20).
 */
public final class TimedRunner {
    /** The wall-clock time in milliseconds when the last action started; 0 before any. */
    public long lastRunTime;
}
