/*
 * Flow collector whose emit, for variant 0, keeps only the latest work. It cancels the job stored
 * in the first argument's x field, launches a PipelineStep for the new value in the scope given as
 * second, and stores that new job back. The four constructor arguments are untyped and cast on
 * each emit, so arguments of the wrong kind fail with ClassCastException at the first value. Any
 * other variant throws on emit.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector of the upstream values of a {@link bq0} (variant 0): each value cancels the
 * transform still running for the value before (its job is kept in the first argument, an
 * {@link fo5}) and starts the transform for this value in the scope, at once in the caller's
 * thread.
 */
public final class TransformLatestCollector implements FlowCollector<Object> {

    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;
    private final int variant;

    public TransformLatestCollector(Object first, Object second, Object third, Object fourth, int variant) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.variant = variant;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        if (variant != 0) {
            throw new IllegalStateException("TransformLatestCollector variant " + variant + " collects nothing here");
        }
        fo5 previousJob = (fo5) first;
        Job previous = (Job) previousJob.x;
        if (previous != null) {
            // Cancelling before launching leaves at most one step alive past cancellation.
            // Cancellation is cooperative, so the old step stops at its next suspension point.
            previous.cancel(new CancellationException("Child of the scoped flow was cancelled"));
        }
        // UNDISPATCHED runs the new step on the emitting thread until its first suspension, so its
        // work starts before emit returns.
        previousJob.x = BuildersKt.launch((CoroutineScope) second, EmptyCoroutineContext.INSTANCE,
                CoroutineStart.UNDISPATCHED, new PipelineStep((bq0) third, (FlowCollector<Object>) fourth, value, null));
        // Returns without waiting for the launched step, so upstream can emit its next value while
        // that step is still running.
        return kotlin.Unit.INSTANCE;
    }
}
