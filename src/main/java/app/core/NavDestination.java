/*
 * Gives each destination a fixed Key built from its index and a mutable parent stack. It also
 * keeps a shared static default id.
 */
package app.core;

/**
 * A destination of the Compose host's navigation: the back stack that holds it (its parent) and
 * its key, whose value is its index in that stack's queue.
 */
public class NavDestination {
    /** The id of a destination that was given none. */
    public static int defaultId = 0;

    /**
     * The constructor leaves parent null until a stack assigns it.
     */
    public NavBackStack parent;
    public final Key key;

    public NavDestination(int index) {
        this.key = new Key(index);
    }

    /** The key of a destination: its index in the parent's queue. */
    public static final class Key {
        public final int value;

        public Key(int value) {
            this.value = value;
        }
    }
}
