/*
 * Forwards non-fatal exceptions and breadcrumb log lines to the shared CrashReporter, and delivers
 * broadcast intents inside the app's own package. A lazily created shared instance serves the
 * static entry points. The many report overloads all end in report(Throwable), which drops null.
 * Other instances only carry a variant and a target for tasks, and they still use the same
 * CrashReporter.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * The app's error reporter: non-fatal exceptions and log lines go to the shared
 * {@link CrashReporter}. One instance is shared ({@link #getInstance()}, also {@link #a()});
 * other instances carry a variant and a target for the tasks that hold one.
 */
public class ErrorReporter {

    /**
     * Volatile so that the double-checked read in getInstance sees a fully built reporter.
     */
    private static volatile ErrorReporter instance;

    /** The task variant of a non-shared instance, -1 for the shared one. */
    public final int variant;
    /** The callback or object that a non-shared instance works for. */
    public final Object target;

    /** The crash-reporting core, when one is running. */
    public volatile AnalyticsCore core;
    /** The sink that reports are handed to, when one is set. */
    public Object reportSink;
    /** The video graph that a render-end task reports to. */
    public Object graph;
    /** The surface sync group of a surface update. */
    public android.window.SurfaceSyncGroup syncGroup;

    public ErrorReporter(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /** The shared reporter. */
    public static ErrorReporter getInstance() {
        ErrorReporter reporter = instance;
        if (reporter == null) {
            synchronized (ErrorReporter.class) {
                // Read again under the lock because another thread may have created the reporter
                // between the first read and taking the lock.
                reporter = instance;
                if (reporter == null) {
                    reporter = new ErrorReporter(-1, null);
                    // The core is copied from CrashReporter once, when the shared reporter is
                    // made, and is not refreshed later.
                    reporter.core = CrashReporter.getInstance().core;
                    instance = reporter;
                }
            }
        }
        return reporter;
    }

    /** The shared reporter (short name). */
    public static ErrorReporter a() {
        return getInstance();
    }

    /** Records a non-fatal exception, after a log line naming where it happened and for what id. */
    public static void report(String where, Object id, Throwable throwable) {
        ErrorReporter reporter = getInstance();
        // Logged first, so the line comes before the exception record.
        reporter.log(where + ": " + id);
        reporter.report(throwable);
    }

    /** Records a non-fatal exception. */
    public void report(Throwable throwable) {
        // Null is ignored, so every overload that ends here accepts null.
        if (throwable == null) {
            return;
        }
        CrashReporter.getInstance().recordException(throwable);
    }

    /** Records a non-fatal exception, after a log line naming where it happened. */
    public void report(String where, Throwable throwable) {
        log(where);
        report(throwable);
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        report(throwable);
    }

    /** Records a non-fatal exception. */
    public void record(Throwable throwable) {
        report(throwable);
    }

    /** Records a non-fatal exception (short name). */
    public void c(Throwable throwable) {
        report(throwable);
    }

    /** Records an error that has only a message. */
    public void reportError(String message) {
        report(new Exception(message));
    }

    /** Adds a log line that goes along with the next recorded exception. */
    public void log(String message) {
        CrashReporter.getInstance().log(message);
    }

    /** Hands a message intent to the app as a broadcast inside its own package. */
    public void deliver(Intent intent) {
        MyApplication app = MyApplication.instance;
        // A missing application or intent is logged and the broadcast is skipped; nothing is
        // thrown.
        if (app == null || intent == null) {
            Log.w("ErrorReporter", "intent not delivered: " + intent);
            return;
        }
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }
}
