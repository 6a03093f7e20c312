/*
 * Function2 callback for an animation that writes each value, read as a float, into the
 * controller's fraction state and returns Unit. The value must be a Number, or the cast throws.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Takes each animated value (and its velocity) as the controller's fraction towards target.
 */
public final class FractionUpdater implements Function2<Object, Object, Object> {

    public final Object scope;
    public final TransitionController controller;
    public final Object target;

    public FractionUpdater(Object scope, TransitionController controller, Object target) {
        this.scope = scope;
        this.controller = controller;
        this.target = target;
    }

    @Override
    public Object invoke(Object value, Object velocity) {
        controller.fraction.value = ((Number) value).floatValue();
        return Unit.INSTANCE;
    }
}
