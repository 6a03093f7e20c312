/*
 * A one-argument block run under the controller's mutex. It writes the target as the current
 * state, resets the fraction and returns Unit without ever suspending.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Seeks a transition to its target under the controller's mutex: the target becomes the current
 * state and the fraction starts again at zero.
 */
public final class SeekToTargetBlock implements Function1<Object, Object> {

    public final TransitionAnimation animation;
    public final TransitionController controller;
    public final Object target;

    public SeekToTargetBlock(TransitionAnimation animation, TransitionController controller, Object target,
            Continuation completion) {
        this.animation = animation;
        this.controller = controller;
        this.target = target;
    }

    @Override
    public Object invoke(Object continuation) {
        // Both writes happen inside one call with no suspension, so they are done together before
        // the mutex is released.
        controller.currentState.setValue(target);
        // A fraction of zero makes the transition start again from the new state.
        controller.fraction.value = 0.0f;
        return Unit.INSTANCE;
    }
}
