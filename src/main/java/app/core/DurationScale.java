package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context element that scales animation durations: 2 plays them at half speed, 0 turns
 * them off (one frame each).
 */
public final class DurationScale implements CoroutineContext.Element {

    private final float scale;

    public DurationScale(float scale) {
        this.scale = scale;
    }

    public float scale() {
        return scale;
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return ContextKeys.DURATION_SCALE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return key == ContextKeys.DURATION_SCALE ? (E) this : null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return key == ContextKeys.DURATION_SCALE ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : this;
    }
}
