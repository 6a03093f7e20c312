package app.core;

/**
 * Told about the outcome of a crash report that {@link BackgroundTask} hands to the reporter.
 */
public interface ReportListener {
}
