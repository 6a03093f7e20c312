/*
 * Runs one of two jobs, chosen by kind. Kind 0 starts a fetch attempt on an EditorBuilder, waits
 * for it together with a token load, and hands both results to a callback on the builder's
 * scheduler. Any other kind reports an upload event, carrying the stored index and timestamp,
 * through the analytics dispatcher reached from an UploadSession.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundTask2 implements Runnable {
    public final Object target;

    public final int index;

    public final long timestamp;
    public final int kind;

    /**
     * target must be an EditorBuilder when kind is 0 and an UploadSession otherwise, because run
     * casts it by kind alone.
     */
    public BackgroundTask2(Object target, int index, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EditorBuilder builder = (EditorBuilder) this.target;
                int index = this.index;
                long timestamp = this.timestamp;

                synchronized (builder) {
                    // attempt is index minus one, and the policy receives 3 minus attempt. For
                    // example, index 1 gives attempt 0 and fetchAttempt(3), and index 2 gives
                    // fetchAttempt(2).
                    int attempt = index - 1;
                    BackoffPolicy policy = (BackoffPolicy) builder.backoffPolicy;
                    PendingResult firebaseInstallationsTask = policy.fetchAttempt(3 - attempt);
                    PendingResult task2 = ((TokenSource) builder.tokenSource).load();

                    // Continue only once both pending results have completed.
                    PendingResults.whenAll(firebaseInstallationsTask, task2)
                            .continueWith((ScheduledExecutorService) builder.scheduler,
                                    new AutoFetchConfigCallback(builder, firebaseInstallationsTask, task2, timestamp, attempt));
                }

                return;
            }
            default: {
                UploadSession session = (UploadSession) this.target;
                int index = this.index;
                long timestamp = this.timestamp;

                session.getClass();

                String TAG = DebugTags.TAG;
                AnalyticsDispatcher listener = ((VideoSurfaceListener) session.surfaceListener).player.analytics;

                EventKey eventKey = (EventKey) listener.queue.currentKey;
                // The batch is built for the queue's current key, and the callback carries this
                // task's index and timestamp into the dispatched event.
                EventBatch batch = listener.eventTimeForMediaPeriod(eventKey);

                UploadEventCallback callback = new UploadEventCallback(batch, index, timestamp);

                listener.dispatchEvent(batch, 1018, callback);
                return;
            }
        }
    }
}
