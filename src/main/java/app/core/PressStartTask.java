/*
 * A two-step coroutine body that calls the gate's onPress once, with the shared press state and
 * the position of the pointer change. If the gate suspends, for example while it waits on the
 * press state for the release, the body returns the marker. The resumed run then only rethrows a
 * failure and ends with Unit.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Runs a press gesture's gate at a press, with the press state and the position of the press
 * (kind 0 the first press, kind 1 the second press of a double press).
 */
public final class PressStartTask extends SuspendLambda implements FunctionBase {
    public final PressGate gate;
    public final PressListener listener;
    public final PointerChange press;
    public final int kind;
    /**
     * The resume point: 0 before onPress, 1 once onPress has been called.
     */
    private int label;

    public PressStartTask(PressGate gate, PressListener listener, PointerChange press, Continuation completion, int kind) {
        super(2, completion);
        this.gate = gate;
        this.listener = listener;
        this.press = press;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so that resuming after a suspension finishes the body and
                // does not run the gate a second time.
                label = 1;
                // The position is handed on as the packed long of the pointer change, unchanged.
                Object pressed = gate.onPress(listener, press.position, this);
                if (pressed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return pressed;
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
        // A new task with the same gate, state, press and kind and a label of 0; value is not
        // used.
        return new PressStartTask(gate, listener, press, completion, kind);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Starts a fresh copy with Unit as its first result.
        return ((PressStartTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
