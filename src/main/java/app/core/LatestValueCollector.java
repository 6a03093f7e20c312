/*
 * Collects a flow by writing each value into its owner's latest field and returning at once,
 * without suspending.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector of a {@link LatestValueHolder}'s flow (variant 8): each value becomes the owner's latest.
 */
public final class LatestValueCollector implements FlowCollector<Object> {
    public final int variant;
    public final Object owner;

    public LatestValueCollector(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        ((LatestValueHolder) owner).latest = value;
        // Each value overwrites the previous one; the owner is cast to LatestValueHolder for every
        // variant.
        return kotlin.Unit.INSTANCE;
    }
}
