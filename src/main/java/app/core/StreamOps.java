/*
 * Static bridges from Java to kotlinx.coroutines flow, channel and job functions, so callers
 * holding a raw Continuation can call suspend functions directly. Each method passes its arguments
 * straight through and returns whatever the library returns. Callers must therefore check for the
 * suspended marker before they use a result. Raw types are used throughout, which is why the
 * unchecked warnings are suppressed.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The flow, channel and job operations that the Kotlin coroutine bodies call with their own
 * continuation: each one hands on to kotlinx.coroutines and returns its result, or the suspended
 * marker when it suspends.
 */
public final class StreamOps {

    /**
     * The class has no instances; every member is static.
     */
    private StreamOps() {
    }

    @SuppressWarnings("unchecked")
    public static Object collect(Flow source, FlowCollector collector, Continuation continuation) {
        // Returns the suspended marker while collection is suspended, and otherwise returns Unit
        // once the flow completes.
        return source.collect(collector, continuation);
    }

    @SuppressWarnings("unchecked")
    public static Object emit(FlowCollector collector, Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }

    /** Equal values in a row are passed on once. */
    @SuppressWarnings("unchecked")
    public static Flow distinctUntilChanged(Flow source) {
        return FlowKt.distinctUntilChanged(source);
    }

    /** Runs block for each value, cancelling the run for the previous value when a new one comes. */
    @SuppressWarnings("unchecked")
    public static Object collectLatest(Flow source, Function2 block, Continuation continuation) {
        return FlowKt.collectLatest(source, block, continuation);
    }

    /**
     * The first value that the predicate accepts. The predicate is a suspend block of a value and a
     * continuation, either a Function2 or a BinaryCombiner.
     */
    @SuppressWarnings("unchecked")
    public static Object first(Flow source, Object predicate, Continuation continuation) {
        // A BinaryCombiner is wrapped in a Function2 that forwards the value and the continuation
        // to combine. Any other type passes this line and fails with ClassCastException only when
        // the lambda is first called.
        Function2 test = predicate instanceof Function2 ? (Function2) predicate
                : (Function2<Object, Object, Object>) (value, next) -> ((BinaryCombiner) predicate).combine(value, next);
        return FlowKt.first(source, test, continuation);
    }

    /** The same flow, running action (a suspend block of the collector) before each collection. */
    @SuppressWarnings("unchecked")
    public static Flow onStart(Flow source, Function2 action) {
        return FlowKt.onStart(source, action);
    }

    /** The channel's items as a flow that may be collected once. */
    @SuppressWarnings("unchecked")
    public static Flow receiveAsStream(ReceiveChannel channel) {
        return FlowKt.receiveAsFlow(channel);
    }

    @SuppressWarnings("unchecked")
    public static Object hasNext(ChannelIterator iterator, Continuation continuation) {
        // Suspends until an item is available or the channel is closed; a result that is not the
        // marker is a Boolean.
        return iterator.hasNext(continuation);
    }

    @SuppressWarnings("unchecked")
    public static Object join(Job job, Continuation continuation) {
        // Suspends until the job completes, whether normally, by failure or by cancellation; join
        // does not rethrow the job's failure.
        return job.join(continuation);
    }
}
