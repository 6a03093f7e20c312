/*
 * One shared immutable empty set; adding to it throws UnsupportedOperationException.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

/**
 * The shared empty set.
 */
public final class EmptySets {
    public static final Set EMPTY = Collections.emptySet();

    private EmptySets() {
    }
}
