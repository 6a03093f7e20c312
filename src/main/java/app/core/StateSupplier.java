/*
 * Produces one of two results depending on kind. Kind 0 computes a boolean from the owner's active
 * flag and back-stack entries, pushes it into the owner's callback handler and returns Unit. Any
 * other kind checks that the owner's context and navigator provider are non-null, then returns a
 * new NavigationInflater.
 */
package app.core;

import android.content.Context;

import java.util.Iterator;

public final class StateSupplier implements Supplier2 {
    public final int kind;
    public final ContextHolder owner;

    public StateSupplier(ContextHolder owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override 
    public final Object get() {
        switch (this.kind) {
            case 0: {
                ContextHolder contextHolder = this.owner;
                HandlerCallback callbackHandler = contextHolder.callbackHandler;
                boolean active = contextHolder.active;
                boolean z = false;
                // The result is false when inactive. Otherwise it is true only when more than one
                // entry holds a value that is not a graph (NavBackStack).
                if (active) {
                    java.util.ArrayDeque entries = contextHolder.stateStore.entries;
                    int i;
                    if (entries != null && entries.isEmpty()) {
                        i = 0;
                    } else {
                        // counts the entries whose value is not a graph (NavBackStack)
                        Iterator it = entries.iterator();
                        i = 0;
                        while (it.hasNext()) {
                            // ++i < 0 detects int wraparound of the count and throws instead of
                            // returning a negative count.
                            if (!(((Entry) it.next()).value instanceof NavBackStack) && ++i < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    // Example: entries [graph, dest, dest] count 2, giving true; entries [graph,
                    // dest] count 1, giving false.
                    if (i > 1) {
                        z = true;
                    }
                }
                // update is called on every invocation, including with false when the owner is
                // inactive.
                callbackHandler.update(z);
                return KotlinUnit.INSTANCE;
            }
            default: {
                ContextHolder contextHolder = this.owner;
                Context context = contextHolder.context;
                ObserverRegistry navigatorProvider = contextHolder.stateStore.navigatorProvider;
                // Both values are only null-checked; the returned inflater is constructed without
                // them.
                NullChecks.checkNotNull("context", context);
                NullChecks.checkNotNull("navigatorProvider", navigatorProvider);
                return new NavigationInflater();
            }
        }
    }
}
