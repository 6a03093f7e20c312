/*
 * Reads a value from the target scope's context on every call rather than once, so a later change
 * of that context shows at the next call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads one value of a scope each time it is called. Kind 15 reads the animation duration scale
 * of the scope's context, 1 when the context sets none.
 */
public final class ScopeValueProvider implements Function0<Object> {

    public final int kind;
    public final Object target;

    public ScopeValueProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // The target is cast to CoroutineScope, so it must be one. A missing element gives a scale
        // of 1.
        DurationScale scale = ((CoroutineScope) target).getCoroutineContext().get(ContextKeys.DURATION_SCALE);
        return scale != null ? scale.scale() : 1.0f;
    }
}
