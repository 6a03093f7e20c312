/*
 * Holds a Component listener, which in turn holds the PlayerHolder, so the callbacks reach the
 * player through two references.
 */
package app.core;

/**
 * The player's callbacks for video events (TaskRunnable2 kinds 13 to 15): they hand each event to
 * the player that the component listener belongs to.
 */
public final class PlayerCallbacks {
    public final Component listener;

    public PlayerCallbacks(Component listener) {
        this.listener = listener;
    }

    /** The listener that a player registers on its own parts; it knows its player. */
    public static final class Component {
        /**
         * Set once at construction, so a Component stays tied to one player.
         */
        public final PlayerHolder player;

        public Component(PlayerHolder player) {
            this.player = player;
        }
    }
}
