/*
 * A suspend-lambda state machine. create binds the pointer scope, and invokeSuspend loops on
 * awaitFirstPress, skipping presses that come before the first release plus the minimum gap. label
 * records whether the next resume brings a press.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Waits in a pointer scope for the second press of a double press: the first press that comes
 * at least the minimum time after the first release (a sooner one is a bounce and is passed
 * over).
 */
public final class SecondPressTask extends SuspendLambda implements FunctionBase {
    public final PointerChange firstUp;
    private PointerScope scope;
    private int label;

    public SecondPressTask(PointerChange firstUp, Continuation completion) {
        super(2, completion);
        this.firstUp = firstUp;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Computed on every entry, so create must set scope before invokeSuspend runs. For
        // example, a release at 1000 with a minimum of 40 gives 1040.
        long earliest = firstUp.uptimeMillis + scope.settings().secondPressMinTime();
        PointerChange press;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                // On resume, result is the press that the suspended wait produced.
                press = (PointerChange) result;
                // A press exactly at earliest is accepted. A sooner press falls through to the
                // loop, which waits again.
                if (press.uptimeMillis >= earliest) {
                    return press;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        do {
            // Set before the call, so a resume after suspending enters case 1.
            label = 1;
            Object next = GestureSupport.INSTANCE.awaitFirstPress(scope, 3, this);
            // When the wait suspends, this frame returns the marker, and the check of the press
            // moves to case 1 on resume.
            if (next == suspended) {
                return suspended;
            }
            press = (PointerChange) next;
        } while (press.uptimeMillis < earliest);
        return press;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SecondPressTask task = new SecondPressTask(firstUp, completion);
        // The pointer scope arrives as the receiver.
        task.scope = (PointerScope) value;
        return task;
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Builds a fresh task bound to the scope and starts it with Unit as the first result.
        return ((SecondPressTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
