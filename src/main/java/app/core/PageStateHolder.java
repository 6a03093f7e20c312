/*
 * Pairs a paged source's load-state map with a coroutine mutex, so callers that take the lock can
 * read and change the states as one step. The states are kept per load kind in an EnumMap, where a
 * missing entry means not loading. reset empties the map, and snapshot hands out a separate copy
 * that later changes do not touch.
 */
package app.core;

import java.util.EnumMap;
import java.util.Map;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * The page state of a paged source and the lock that guards it.
 */
public final class PageStateHolder {

    /**
     * Created unlocked.
     */
    public final Mutex lock = MutexKt.Mutex(false);
    public final State state = new State();

    /** The pages loaded so far and the load state of each load kind. */
    public static final class State {
        public final LoadStateMap loadStates = new LoadStateMap();

        /** Forgets every load state, as a new generation starts. */
        public void reset(Object cause) {
            // The cause is not stored; after this, every kind reads as null.
            loadStates.states.clear();
        }
    }

    /** The load state of each load kind; a kind without one is not loading. */
    public static final class LoadStateMap {
        final Map<LoadKind, Object> states = new EnumMap<>(LoadKind.class);

        public Object stateOf(LoadKind kind) {
            return states.get(kind);
        }

        public void set(LoadKind kind, Object state) {
            states.put(kind, state);
        }

        /** A copy of the states at this moment. */
        public Map<LoadKind, Object> snapshot() {
            return new EnumMap<>(states);
        }
    }
}
