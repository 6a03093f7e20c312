/*
 * Ties a coroutine block to lifecycle events: the start event launches a run and keeps its job in
 * the shared reference, the cancel event cancels that job and clears the reference, and the
 * destroy event resumes the caller's continuation. Runs take the mutex, so a new run starts only
 * after the previous one, including its cancellation, has let go of the lock.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

/**
 * Runs a block while a lifecycle is at least in a given state: the start event launches the block
 * in the scope (one run at a time, behind the mutex), the cancel event cancels that run again, and
 * the destroy event resumes the waiting continuation so that the caller's body can clean up.
 */
public final class LifecycleBlockObserver implements LifecycleEventObserver {

    private final Lifecycle.Event startEvent;
    /**
     * Shared with the caller; holds the current run's Job, or null when none is running.
     */
    private final ValueRef jobRef;
    private final CoroutineScope scope;
    private final Lifecycle.Event cancelEvent;
    private final SuspendableContinuation continuation;
    private final Mutex mutex;
    private final Function2<Object, Object, Object> block;

    @SuppressWarnings("unchecked")
    public LifecycleBlockObserver(Lifecycle.Event startEvent, ValueRef jobRef, CoroutineScope scope,
            Lifecycle.Event cancelEvent, SuspendableContinuation continuation, Mutex mutex, Object block) {
        this.startEvent = startEvent;
        this.jobRef = jobRef;
        this.scope = scope;
        this.cancelEvent = cancelEvent;
        this.continuation = continuation;
        this.mutex = mutex;
        this.block = (Function2<Object, Object, Object>) block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The start branch returns at once, so a start event is never also treated as the cancel
        // or destroy event.
        if (event == startEvent) {
            // Each run waits for the previous one to finish, then runs the block in its own scope.
            Function2<Object, Object, Object> run = (runScope, runContinuation) -> MutexCalls.withLock(mutex,
                    (Function1<Object, Object>) locked -> CoroutineScopeKt.coroutineScope(block,
                            (Continuation<Object>) locked),
                    (Continuation<Object>) runContinuation);
            // A second start event before a cancel overwrites the reference; the earlier job stays
            // running, and its lock makes the new run wait for it.
            jobRef.value = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) run);
            return;
        }
        // No return follows, so if the cancel event is ON_DESTROY the job is cancelled first and
        // the continuation is resumed after.
        if (event == cancelEvent) {
            Job job = (Job) jobRef.value;
            if (job != null) {
                job.cancel(null);
            }
            // Clearing the reference means a later cancel event with no new start finds null and
            // does nothing.
            jobRef.value = null;
        }
        // The continuation is resumed with Unit as its result value.
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
