/*
 * HashSet of callbacks, presized through HashSet's capacity constructor, with no other behaviour.
 */
package app.core;

import java.util.HashSet;

/**
 * A set of callbacks with the given starting capacity.
 */
public final class CallbackSet extends HashSet<Object> {

    public CallbackSet(int capacity) {
        super(capacity);
    }
}
