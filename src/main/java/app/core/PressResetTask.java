/*
 * A two-step coroutine body. The first run calls the listener's reset, which locks its mutex. If
 * that call suspends, the body returns the marker, and the resumed run only rethrows a failure
 * before ending with Unit.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A press gesture's first task at a press: begins the press state anew (waiting, when the press
 * before it has not ended yet). kind tells the launch site apart.
 */
public final class PressResetTask extends SuspendLambda implements FunctionBase {
    public final PressListener listener;
    public final int kind;
    /**
     * The resume point: 0 before the reset call, 1 after it.
     */
    private int label;

    public PressResetTask(PressListener listener, Continuation completion, int kind) {
        super(2, completion);
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before reset runs, so that a resume after a suspension goes to case 1 and
                // does not call reset, and so lock the mutex, a second time.
                label = 1;
                Object reset = listener.reset(this);
                if (reset == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return reset;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new task with the same listener and kind and a label of 0; value is not used.
        return new PressResetTask(listener, completion, kind);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Runs a fresh copy, so each call resets once, whatever an earlier run left in label.
        return ((PressResetTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
