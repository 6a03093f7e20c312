/*
 * Mutable state of a seekable transition: a state flow for the current state, a fraction holder
 * starting at 0, the running animation reference, and a mutex that callers lock to serialise
 * seeks.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Drives a seekable transition: the state it stands in, the fraction of the way to the next
 * state, the running animation (null when none runs) and the mutex that seeks take.
 */
public final class TransitionController {

    public final MutableStateFlow<Object> currentState;
    public final FloatHolder fraction = new FloatHolder(0.0f);
    public TransitionAnimation animation;
    /**
     * Created unlocked (false), so the first caller to lock it does not wait.
     */
    public final Mutex mutex = MutexKt.Mutex(false);

    public TransitionController(Object initialState) {
        this.currentState = StateFlowKt.MutableStateFlow(initialState);
    }
}
