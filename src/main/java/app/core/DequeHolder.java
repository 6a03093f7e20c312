/*
 * Holds one final, never-replaced raw ArrayDeque and a mutable flag.
 */
package app.core;

import java.util.ArrayDeque;

public final class DequeHolder {
    public final ArrayDeque queue = new ArrayDeque();
    public boolean enabled;
}
