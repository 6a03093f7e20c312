/*
 * Forwards every state-flow operation to a kotlinx MutableStateFlow created from the initial
 * value. Readers, setters and collectors therefore all share one underlying flow. It adds
 * updateState, which sets unconditionally for a null expected value and otherwise swaps by
 * equality.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A mutable state that collectors follow: a thin wrapper of the coroutines state flow, which
 * keeps the latest value, skips equal values and hands each new one to every collector.
 */
public class MutableState implements MutableStateFlow<Object>, FlowSource, ObservableValue {
    public final MutableStateFlow<Object> real;

    public MutableState(Object initialValue) {
        real = StateFlowKt.MutableStateFlow(initialValue);
    }

    @Override
    public Object getValue() {
        return real.getValue();
    }

    @Override
    public void setValue(Object value) {
        real.setValue(value);
    }

    @Override
    public boolean compareAndSet(Object expect, Object update) {
        return real.compareAndSet(expect, update);
    }

    /** Sets value when expected is null, else only while the state still equals expected. */
    public boolean updateState(Object expected, Object value) {
        if (expected == null) {
            // A null expected is a plain set that always reports success.
            real.setValue(value);
            return true;
        }
        // compareAndSet matches by equals, so an equal but distinct object still matches, and the
        // swap fails once another writer has changed the value.
        return real.compareAndSet(expected, value);
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // A state flow's emit never suspends; it stores the value just as setValue does.
        return real.emit(value, continuation);
    }

    @Override
    public boolean tryEmit(Object value) {
        return real.tryEmit(value);
    }

    @Override
    public StateFlow<Integer> getSubscriptionCount() {
        return real.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        // A state flow does not support resetting its replay cache and throws
        // UnsupportedOperationException.
        real.resetReplayCache();
    }

    @Override
    public List<Object> getReplayCache() {
        // The replay cache of a state flow is a one-element list holding the current value.
        return real.getReplayCache();
    }

    // Raw parameters: the shared flow's collect and the plain flow's collect erase to this one.
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collecting a state flow does not complete normally; it ends only when the collector's
        // coroutine is cancelled or fails.
        return real.collect(collector, continuation);
    }
}
