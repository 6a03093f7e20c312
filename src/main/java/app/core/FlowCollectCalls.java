/*
 * Runs a terminal collect of a FlowHolder's flow from Java, either dropping the values or passing
 * each one to a suspend action.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Collects a flow to its end.
 */
public final class FlowCollectCalls {

    private FlowCollectCalls() {
    }

    /**
     * Collects the source's flow, handing each value to action (a suspend function of the value),
     * or dropping the values when action is null; Unit at the end, or the suspended marker.
     */
    @SuppressWarnings("unchecked")
    public static Object e(FlowHolder source, Function2 action, Continuation continuation) {
        if (action == null) {
            return FlowKt.collect(source.a, continuation);
        }
        // The Function2 acts as the collector's emit. Each value goes to it together with the
        // collect's continuation, and whatever it returns, a result or the suspended marker, is
        // what emit returns.
        FlowCollector<Object> collector = (value, next) -> action.invoke(value, next);
        return source.a.collect(collector, continuation);
    }
}
