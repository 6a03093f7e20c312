/*
 * Turns recorded exceptions and a bounded breadcrumb trail into serialized ReportMessage payloads
 * for a RemoteLogger's event writer. getInstance builds the one reporter lazily and starts its
 * AnalyticsCore. Callers on any thread use recordException, log and setKey, which share the
 * breadcrumbs list under its lock. reportEvent waits on initLatch and checks enabled and
 * remoteLogger before sending.
 */
package app.core;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.RemoteException;
import android.util.Log;

import com.brarolor.audiostatusmaker.MyApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * The app's crash and error reporter: recorded exceptions, breadcrumb lines and custom keys are sent
 * through reportEvent on the host's executor, so callers never wait for the remote logger.
 */
public final class CrashReporter {
    /**
     * Volatile so the double-checked locking in getInstance holds, and written only after core is
     * set.
     */
    public static volatile CrashReporter instance;
    /**
     * Every reportEvent call blocks here until the latch has been opened; if it never opens, the
     * executor thread stays blocked.
     */
    public static final ConditionVariable initLatch = new ConditionVariable();
    public static volatile RemoteLogger remoteLogger = null;
    public static volatile Random random = null;

    /**
     * Boxed and null at first: reportEvent unboxes it, so a report made while it is still null
     * throws inside the try and is dropped.
     */
    public volatile Boolean enabled;
    public final AppContext2 host;
    // The analytics core that receives the app's crash-side events; started with the reporter.
    public volatile AnalyticsCore core;
    // Breadcrumb lines and custom keys, sent along with the next recorded exception.
    public final List<String> breadcrumbs = new ArrayList<>();

    /** The shared reporter of the application, created on first use. */
    public static CrashReporter getInstance() {
        CrashReporter reporter = instance;
        if (reporter == null) {
            synchronized (CrashReporter.class) {
                reporter = instance;
                if (reporter == null) {
                    Context context = MyApplication.instance;
                    reporter = new CrashReporter(new AppContext2(context, Executors.newSingleThreadExecutor()));
                    // core is set before the reporter is published, so no caller of getInstance
                    // sees a reporter without its core.
                    reporter.core = AnalyticsCore.start(context);
                    instance = reporter;
                }
            }
        }
        return reporter;
    }

    /** Records a non-fatal exception with the breadcrumbs logged so far. */
    public final void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w("CrashReporter", "recorded exception", throwable);
        String trail;
        // The trail is copied under the lock, so later log calls cannot change what this report
        // carries.
        synchronized (breadcrumbs) {
            trail = String.join("\n", breadcrumbs);
        }
        // Non-Exception throwables are wrapped, so the reported name becomes java.lang.Exception
        // while the stack trace shows the original as its cause.
        Exception e = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
        long now = System.currentTimeMillis();
        // Sent at level 1 with code -1, which reportEvent turns into 0.
        host.executor.execute(() -> reportEvent(1, -1, now, trail, e));
    }

    /** Adds a breadcrumb line; the last 64 are kept. */
    public final void log(String message) {
        synchronized (breadcrumbs) {
            breadcrumbs.add(message);
            // Adding a 65th line removes index 0, so the trail always holds the latest 64.
            if (breadcrumbs.size() > 64) {
                breadcrumbs.remove(0);
            }
        }
    }

    /** Adds a custom key to the breadcrumbs. */
    public final void setKey(String key, String value) {
        log(key + "=" + value);
    }

    public CrashReporter(AppContext2 host) {
        this.host = host;
        // Submitted before getInstance publishes the reporter, so it is queued ahead of every
        // report task on this executor.
        host.executor.execute(new ReportTask(13, this));
    }

    public final void reportEvent(int level, int code, long time, String message, Exception e) {
        try {
            initLatch.block();
            // Without both the flag and a logger the event is discarded, not retried.
            if (enabled && remoteLogger != null) {
                BaseWrapper builder = ReportMessage.newBuilder();
                String packageName = host.context.getPackageName();
                builder.ensureMutable();
                ((ReportMessage) builder.instance).setPackageName(packageName);
                builder.ensureMutable();
                ((ReportMessage) builder.instance).setTime(time);
                if (message != null) {
                    builder.ensureMutable();
                    ((ReportMessage) builder.instance).setMessage(message);
                }
                if (e != null) {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    String stackTrace = stringWriter.toString();
                    builder.ensureMutable();
                    ((ReportMessage) builder.instance).setStackTrace(stackTrace);
                    String name = e.getClass().getName();
                    builder.ensureMutable();
                    ((ReportMessage) builder.instance).setExceptionName(name);
                }
                RemoteLogger logger = remoteLogger;
                byte[] payload = ((ReportMessage) builder.build()).toByteArray();
                if (code == -1) {
                    code = 0;
                }
                try {
                    // A disconnected logger gets nothing and the event is lost; a RemoteException
                    // is swallowed here and anything else by the outer catch, so reporting never
                    // throws.
                    if (logger.connected) {
                        LogEventWriter eventWriter = logger.eventWriter;
                        eventWriter.setPayload(payload);
                        eventWriter.setCode(code);
                        eventWriter.setLevel(level);
                        eventWriter.commit();
                        eventWriter.dispatch();
                    }
                } catch (RemoteException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }
}
