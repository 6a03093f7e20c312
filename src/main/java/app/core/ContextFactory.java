/*
 * Supplier that gives one value per call. A Context source always yields a new navigation
 * controller for that context; any other source is read as a ValueHolder slot chosen by kind.
 */
package app.core;

import android.content.Context;

/**
 * Hands out one value taken from a shared context, picked by kind: kind 6 with a Context makes
 * the navigation controller of that context; otherwise the value is the shared context's slot
 * for the kind (0 value, 1 first, 2 second, 3 third, 4 fourth, 5 and 6 next).
 */
public final class ContextFactory implements Provider2, Supplier2 {
    public final int kind;
    public final Object source;

    public ContextFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        // Any Context source makes a navigation controller whatever kind is; only non-context
        // sources are read by kind.
        if (source instanceof Context) {
            return NavControllers.create((Context) source);
        }
        // Every other source must be a ValueHolder, or the cast throws ClassCastException.
        ValueHolder shared = (ValueHolder) source;
        switch (kind) {
            case 0:
                return shared.value;
            case 1:
                return shared.first;
            case 2:
                return shared.second;
            case 3:
                return shared.third;
            case 4:
                return shared.fourth;
            // Every kind outside 0 to 4, including negatives, reads next; for example kind 5 or 6
            // returns shared.next.
            default:
                return shared.next;
        }
    }
}
