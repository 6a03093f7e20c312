/*
 * Exposes a MutableState only through StateFlow's read side. Value, replay cache and collection
 * are all forwarded, so the view always shows the state's current value and offers no setter.
 */
package app.core;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The read-only view of a MutableState that a view model hands out.
 */
public final class ReadOnlyState implements StateFlow<Object>, FlowSource {
    public final MutableState state;

    public ReadOnlyState(MutableState state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public List<Object> getReplayCache() {
        return state.getReplayCache();
    }

    // Raw parameters: the shared flow's collect and the plain flow's collect erase to this one.
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        return state.collect(collector, continuation);
    }
}
