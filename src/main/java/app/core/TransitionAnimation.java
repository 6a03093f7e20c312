/*
 * Holds a transition's total duration in a MutableStateFlow, so collectors see every change to it.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A running transition between two states: its total duration in nanoseconds.
 */
public final class TransitionAnimation {

    public final MutableStateFlow<Long> totalDurationNanos;

    public TransitionAnimation(long totalDurationNanos) {
        this.totalDurationNanos = StateFlowKt.MutableStateFlow(totalDurationNanos);
    }
}
