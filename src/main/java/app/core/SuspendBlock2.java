/*
 * Dispatches a suspend block by kind, from combine to one of its bodies. Kinds 0 and 1 forward
 * second to the InteractionStream held in first. Kind 15 bridges an observable source into a
 * producer channel: it registers a listener, sends each value on, suspends in awaitClose until the
 * channel closes, then unregisters. Any other kind returns Unit at once.
 */
package app.core;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Suspend blocks chosen by kind. 0 and 1 emit an interaction (second) to its source (first);
 * 15 produces the results of a TrackedQuery, once at start and again after each change of its
 * tables, or the values that a Mailbox takes, from its latest on, until the producer is closed;
 * 17 is a composition effect that does no work of its own.
 * Each block ends with its suspending call, so a suspension passes straight to the caller.
 */
public class SuspendBlock2 implements BinaryCombiner {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Continuation completion;

    /**
     * Used by kinds that need only first; second stays null.
     */
    public SuspendBlock2(int kind, Object first, Continuation completion) {
        this(first, null, completion, kind);
    }

    public SuspendBlock2(Object first, Object second, Continuation completion, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.completion = completion;
    }

    @Override
    public Object combine(Object receiver, Object continuation) {
        // The continuation arrives untyped through BinaryCombiner and is cast here; for kind 15
        // the receiver is the ProducerScope.
        return run(receiver, (Continuation<? super Unit>) continuation);
    }

    /** Runs the block of this kind; invoke, as a Function2, comes here through combine. */
    private Object run(Object receiver, Continuation<? super Unit> continuation) {
        switch (kind) {
            case 0:
            case 1:
                return ((InteractionStream) first).emit(second, continuation);
            case 15:
                // first picks the source: a Mailbox is observed, and anything else must be a
                // TrackedQuery.
                if (first instanceof Mailbox) {
                    return produceValues((ProducerScope<Object>) receiver, (Mailbox) first, continuation);
                }
                return produceQueryResults((ProducerScope<Object>) receiver, (TrackedQuery) first, continuation);
            default:
                return Unit.INSTANCE;
        }
    }

    /** Runs on the main thread (a view model's scope), where the mailbox is observed. */
    private static Object produceValues(ProducerScope<Object> scope, Mailbox mailbox,
            Continuation<? super Unit> continuation) {
        // trySendBlocking waits until the channel accepts the value, so no value is dropped.
        androidx.lifecycle.Observer<Object> observer = value -> ChannelsKt.trySendBlocking(scope, value);
        mailbox.observeForever(observer);
        // awaitClose suspends until the producer is closed or cancelled, then removes the observer
        // so the mailbox no longer refers to the scope.
        return ProduceKt.awaitClose(scope, () -> {
            mailbox.removeObserver(observer);
            return Unit.INSTANCE;
        }, continuation);
    }

    private static Object produceQueryResults(ProducerScope<Object> scope, TrackedQuery query,
            Continuation<? super Unit> continuation) {
        // A new lock per call serializes only this query's reruns.
        Object rerunLock = new Object();
        Runnable rerun = () -> {
            // One rerun at a time, so a result is never sent after one that was read later.
            synchronized (rerunLock) {
                try {
                    // On an IO thread, so waiting for room in the channel blocks no caller.
                    ChannelsKt.trySendBlocking(scope, query.callable.call());
                } catch (Exception e) {
                    // A failing query closes the channel with that exception, and its collector
                    // receives it as the flow's failure.
                    scope.close(e);
                }
            }
        };
        androidx.room.InvalidationTracker.Observer observer = new androidx.room.InvalidationTracker.Observer(query.tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // The rerun is posted to the IO executor rather than querying inside the callback.
                ArchTaskExecutor.getIOThreadExecutor().execute(rerun);
            }
        };
        // Registering before the first run means a change made while that first read is running
        // still triggers another read, so no change is missed.
        query.tracker.addObserver(observer);
        ArchTaskExecutor.getIOThreadExecutor().execute(rerun);
        return ProduceKt.awaitClose(scope, () -> {
            // Tracking of the tables stops once the channel closes.
            query.tracker.removeObserver(observer);
            return Unit.INSTANCE;
        }, continuation);
    }
}
