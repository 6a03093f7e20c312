/*
 * A coroutine body written as a state machine over label. State 0 waits for the earlier job, state
 * 1 calls the listener's reset, and state 2 only finishes after reset has suspended. Each
 * suspending call may return the suspend marker, and the coroutine is later resumed into the next
 * state with that call's result.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;

/**
 * Begins the press state of a second press once the task that ended the first press is done, so
 * that the first press's end is delivered first. kind tells the launch site apart.
 */
public final class ChainedTask extends SuspendLambda implements FunctionBase {
    public final Job before;
    public final PressListener listener;
    public final int kind;
    /**
     * The point to resume at: 0 before the join, 1 after the join, 2 after reset.
     */
    private int label;

    public ChainedTask(Job before, PressListener listener, Continuation completion, int kind) {
        super(2, completion);
        this.before = before;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // Rethrows if the coroutine was resumed with a failed result.
                ResultKt.throwOnFailure(result);
                // Set before the call, so that a join which suspends resumes into case 1.
                label = 1;
                // join returns without suspending when the earlier job has already ended, and
                // execution then falls straight through into case 1.
                if (before.join(this) == suspended) {
                    return suspended;
                }
                // Fall through: the task before has ended.
            case 1:
                ResultKt.throwOnFailure(result);
                label = 2;
                if (listener.reset(this) == suspended) {
                    return suspended;
                }
                break;
            case 2:
                // Reached when reset suspended and later resumed; a failure from reset is rethrown
                // here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the coroutine was resumed in a state it never set.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance with label 0 that carries the same job, listener and
        // kind.
        return new ChainedTask(before, listener, completion, kind);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Starts the body at once on the caller's thread; the result is either the suspend marker
        // or Unit.
        return ((ChainedTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
