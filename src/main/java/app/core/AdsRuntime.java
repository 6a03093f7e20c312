/*
 * One instance captures ErrorReporter.getInstance() once, when the class initializes, and keeps
 * it.
 */
package app.core;

/**
 * The runtime of the ads code: where its failures are reported.
 */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ErrorReporter errorReporter = ErrorReporter.getInstance();

    private AdsRuntime() {
    }
}
