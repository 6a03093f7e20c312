/*
 * Groups the shared state of crash reporting into one object whose fields are filled from outside.
 * sendPendingReports reads them: it lists the report folder and hands the upload to the report
 * manager with the worker's sink. Ref holds a value set later, and Worker pairs an executor with a
 * sink.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The crash-report controller: the folder of saved reports (reportFiles), the sender that uploads
 * them, the pending-reports result, the data-collection state and the workers its tasks run on.
 */
public final class CrashController {
    // Saved report files start with ".ae".
    public static final FilenameFilter REPORT_FILTER = (dir, name) -> name.startsWith(".ae");

    public final Ref reportFiles = new Ref();
    public final Ref reportSender = new Ref();
    public CompletionSource pendingReports;
    public DataCollectionState dataCollection;
    public final Worker backgroundWorker = new Worker();
    public final Worker worker = new Worker();
    public ReportManager reportManager;

    /** A value made on first use. */
    public static final class Ref {
        public Object value;
    }

    /** A worker: the executor that runs its tasks, and the sink that takes its reports. */
    public static final class Worker {
        public Object delegate;
        public Object sink;
    }

    /** Sends the reports that were saved, with the worker that runs the upload. */
    public interface ReportManager {
        AsyncResult sendReports(Object settings, EventSink2 worker);
    }

    /** Sends the saved reports: with no saved report files there is nothing to send. */
    public static AsyncResult sendPendingReports(CrashController controller) {
        File folder = (File) controller.reportFiles.value;
        // A folder not yet set, or one that listFiles cannot read (it then returns null), counts
        // as having no files.
        File[] files = folder != null ? folder.listFiles(REPORT_FILTER) : null;
        // With no reports, or no manager to send them, the call gives back an already finished
        // result holding null instead of failing.
        if (files == null || files.length == 0 || controller.reportManager == null) {
            return SuspendUtils.forResult(null);
        }
        // The worker's sink is cast to EventSink2, and the settings argument is always null here.
        return controller.reportManager.sendReports(null, (EventSink2) controller.worker.sink);
    }
}
