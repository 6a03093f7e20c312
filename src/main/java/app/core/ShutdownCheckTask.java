/*
 * Holds an Owner, and through it the channel to check; both references are fixed at construction,
 * and the channel is untyped.
 */
package app.core;

/** Checks, after shutdown was asked, that its owner's channel has really shut down. */
public final class ShutdownCheckTask {
    public final Owner owner;

    public ShutdownCheckTask(Owner owner) {
        this.owner = owner;
    }

    /** Holds the channel being checked. */
    public static final class Owner {
        public final Object channel;

        public Owner(Object channel) {
            this.channel = channel;
        }
    }
}
