package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the request to the Play services player service, which cannot be reached here:
 * the task answers at once with a result without success status.
 */
public final class ServiceConnectionTask {
    public final Context context;
    public final RequestParams params;
    public final String primary;
    public final String secondary;
    public final ClientState state;
    public final long startTime = SystemClock.elapsedRealtime();
    public final BlockingQueue<ServiceResult> resultQueue = new LinkedBlockingQueue<>();

    public ServiceConnectionTask(Context context, RequestParams params, String primary, String secondary, ClientState state) {
        this.context = context;
        this.params = params;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
        // The queue holds its one result from construction on, so a take() never waits here,
        // unlike the Play services request, whose result comes after the service answers.
        resultQueue.offer(new ServiceResult());
    }

    /** Logs the event with the time since the task started and its failure, if any. */
    public void logEvent(int event, long since, Throwable failure) {
        Log.d("ServiceConnectionTask", "event " + event + " after " + (SystemClock.elapsedRealtime() - since) + " ms", failure);
    }
}
