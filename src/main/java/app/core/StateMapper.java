/*
 * Turns a changeable state's flow into a flow of project filters.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow of a state's values; kind 1 hands on the filter of each dashboard state.
 */
public final class StateMapper implements FlowSource {
    public final MutableState source;
    public final int kind;

    public StateMapper(MutableState source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        // Each emitted state is cast to ProjectsUiState and only its filter is emitted, through
        // the same continuation, so collection suspends wherever the downstream collector does.
        // Equal filters in a row are all emitted.
        return source.collect((FlowCollector<Object>) (state, next) -> collector.emit(((ProjectsUiState) state).filter, next),
                continuation);
    }
}
