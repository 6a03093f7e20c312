package app.core;

import android.os.ConditionVariable;
import android.os.RemoteException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class CrashReporter {
    /**
     * reportEvent waits on this shared latch, so nothing is sent until it has been opened.
     */
    public static final ConditionVariable initLatch = new ConditionVariable();
    public static volatile RemoteLogger remoteLogger = null;
    public static volatile Random random = null;

    public volatile Boolean enabled;
    public final AppContext2 host;

    public CrashReporter(AppContext2 host) {
        this.host = host;
        // Setup runs on the host executor; the constructor returns without waiting for it.
        host.executor.execute(new ReportTask(13, this));
    }

    public final void reportEvent(int level, int code, long time, String message, Exception e) {
        try {
            // Blocks the calling thread with no timeout until the latch opens.
            initLatch.block();
            // enabled is a boxed Boolean; if it is still null, unboxing throws and the outer catch
            // drops the report.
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
                // Reads the volatile field once so the null check and the send use the same
                // logger.
                RemoteLogger logger = remoteLogger;
                byte[] payload = ((ReportMessage) builder.build()).toByteArray();
                // A code of -1 is sent as 0.
                if (code == -1) {
                    code = 0;
                }
                // Failures are swallowed and never retried; reportEvent never throws to its
                // caller.
                try {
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
