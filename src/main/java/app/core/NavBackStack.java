/*
 * Makes a destination that contains an ordered list of child destinations plus a current index.
 * The list and index live in its Queue.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A destination that is itself a stack of destinations: its queue holds them and the index of the
 * current one.
 */
public class NavBackStack extends NavDestination {
    public final Queue queue = new Queue();

    public NavBackStack(int index) {
        super(index);
    }

    /** The destinations of a stack and the index of the current one. */
    public static final class Queue {
        public final List<NavDestination> entries = new ArrayList<>();
        public int index;

        public NavDestination entryAt(int position) {
            // Negative positions and positions past the end give null rather than throwing; with
            // three entries, position 3 gives null.
            return position >= 0 && position < entries.size() ? entries.get(position) : null;
        }
    }
}
