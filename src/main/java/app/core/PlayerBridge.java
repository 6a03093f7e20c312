/*
 * Holds the PlayerHolder that callbacks act on, fixed at construction.
 */
package app.core;

/**
 * Joins a player's callbacks to the player they act on.
 */
public final class PlayerBridge {
    public final PlayerHolder player;

    public PlayerBridge(PlayerHolder player) {
        this.player = player;
    }
}
