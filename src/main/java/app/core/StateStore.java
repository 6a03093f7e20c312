/*
 * Holds state for one of two kinds of owner, chosen by the constructor used.
 */
package app.core;

import java.util.ArrayDeque;

/**
 * A store of state. Made for a ContextHolder it keeps the stacked entries, the observers told of
 * changes (registry, also the navigator provider) and the supplier run when the stack changes;
 * made from a LoadStateHolder it keeps that initial state for its update coroutines.
 */
public final class StateStore extends NavStateStore {
    public final ArrayDeque<Entry> entries = new ArrayDeque<>();
    public final ObserverRegistry registry = new ObserverRegistry();
    /**
     * The same object as registry, not a second registry, so observers added under either name are
     * in both.
     */
    public final ObserverRegistry navigatorProvider = this.registry;
    public final ContextHolder owner;
    public final Supplier2 onChanged;
    public final LoadStateHolder initial;

    /**
     * A store for a ContextHolder leaves initial null. The field initializers run for both
     * constructors, so entries and registry always exist.
     */
    public StateStore(ContextHolder owner, Supplier2 onChanged) {
        this.owner = owner;
        this.onChanged = onChanged;
        this.initial = null;
    }

    /**
     * A store made from a LoadStateHolder leaves owner and onChanged null.
     */
    public StateStore(LoadStateHolder initial) {
        this.owner = null;
        this.onChanged = null;
        this.initial = initial;
    }
}
