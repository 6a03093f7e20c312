package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Ends the press state when a press ends. kind tells the launch site apart: kinds 3 and 6 (the
 * first or the second press cancelled) cancel the press; the others (2 and 7 a hold let go, 4
 * and 5 a release) release it.
 */
public final class PressEndTask extends SuspendLambda implements FunctionBase {
    public final PressListener listener;
    public final int kind;

    public PressEndTask(PressListener listener, Continuation completion, int kind) {
        super(2, completion);
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (kind == 3 || kind == 6) {
            listener.cancel();
        } else {
            listener.release();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PressEndTask(listener, completion, kind);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        return ((PressEndTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
