/*
 * Pairs a query's ordered documents with a State that says whether they came from the cache.
 */
package app.core;

import java.util.ArrayList;

/**
 * The answer of a list query: its documents, in order, and whether it came from the offline
 * cache rather than from the server (state.value).
 */
public final class ComponentSnapshot {
    private final ArrayList documents;
    public final State state;

    public ComponentSnapshot(ArrayList documents, boolean fromCache) {
        this.documents = documents;
        this.state = new State(fromCache);
    }

    /** The documents of the answer, one Predicate each. */
    public ArrayList items() {
        // Returns the list passed to the constructor, not a copy, so changes made through it show
        // in the snapshot.
        return documents;
    }

    /** Where the answer came from. */
    public static final class State {
        public final Boolean value;

        public State(boolean fromCache) {
            // The boolean is boxed, so value is never null here.
            this.value = fromCache;
        }
    }
}
