package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * One step run as a coroutine, by kind: 4 hands a UI event of the dashboard on to its event
 * channel (suspending while the channel is full); 6 steps a draw node's animation to the current
 * frame time.
 */
public final class StepCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final int kind;
    public final Object target;
    public final Object event;

    public StepCoroutine(Object event, ProjectDashboardViewModel viewModel, Continuation completion, int kind) {
        this.kind = kind;
        this.target = viewModel;
        this.event = event;
    }

    public StepCoroutine(int kind, Object target, Continuation completion) {
        this.kind = kind;
        this.target = target;
        this.event = null;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        if (kind == 4) {
            return ((ProjectDashboardViewModel) target).eventChannel.emit(event, continuation);
        }
        ((AbstractDrawNode) target).onResized(System.nanoTime());
        return Unit.INSTANCE;
    }
}
