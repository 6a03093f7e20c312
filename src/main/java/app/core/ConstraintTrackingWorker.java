/*
 * startWork hands the set-up to the background executor and returns the settable future N at once;
 * N stays pending until something completes it. onStopped forwards the stop to the delegate O when
 * one exists and has not stopped yet.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A worker that runs another worker (named in its input data) once that work's constraints are
 * met, and retries it when they are not. The set-up runs as DispatchTask2 kind 13 on the
 * background executor; the delegate's result completes this worker's future.
 */
public class ConstraintTrackingWorker extends ListenableWorker {
    /** The log tag. */
    public static final String P = "ConstraintTrkngWrkr";

    /** The parameters that the delegate is created with. */
    public final WorkerParameters K;
    /** Guards the choice between retrying and taking the delegate's result. */
    public final Object L = new Object();
    /** Set when the constraints stopped being met while the delegate ran. */
    public volatile boolean M;
    /** The result of this worker. */
    public final SettableFuture<Object> N = SettableFuture.create();
    /** The worker that does the work, once created. */
    public ListenableWorker O;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.K = params;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new DispatchTask2(13, this));
        // The raw cast only changes the future's declared type; N is typed for Object results
        // while callers see Result.
        return (ListenableFuture) N;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // O is null until the set-up creates it, so a stop that comes first has nothing to
        // forward; the isStopped check avoids stopping it twice.
        if (O != null && !O.isStopped()) {
            O.stop();
        }
    }
}
