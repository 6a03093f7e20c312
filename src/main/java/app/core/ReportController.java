/*
 * Groups a report sender, a worker holding the executor, and a one-shot pending action, plus a
 * ready flag that ensureReady sets. The nested types only record what happened: the sender counts
 * calls, and the pending action keeps its first result.
 */
package app.core;

/**
 * Keeps crash reports until they are sent: a sender, the worker it sends on and the task that
 * completes when the pending reports were handled.
 */
public class ReportController {
    public final Sender reportSender = new Sender();
    public final Worker backgroundWorker;
    public final PendingAction reportActionTask = new PendingAction();
    public boolean ready;

    public ReportController(WorkExecutor executor) {
        this.backgroundWorker = new Worker(executor);
    }

    public static void ensureReady(ReportController controller) {
        controller.ready = true;
    }

    /** Sends the reports that are kept; nothing is kept or sent here. */
    public static final class Sender {
        public int sendCount;

        public void sendReports(Object settings, WorkExecutor executor) {
            // Only the call count changes; the arguments are not read.
            sendCount++;
        }
    }

    /** The executor that sending runs on. */
    public static final class Worker {
        public final Object executor;

        public Worker(Object executor) {
            this.executor = executor;
        }
    }

    /** Completes once. */
    public static final class PendingAction {
        public boolean completed;
        public Object result;

        public void complete(Object result) {
            // Later calls are ignored, so the first result wins, even a null one.
            if (!completed) {
                completed = true;
                this.result = result;
            }
        }
    }
}
