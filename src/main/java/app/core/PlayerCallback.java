/*
 * Callback that holds the PlayerBridge through which it reaches the player.
 */
package app.core;

/**
 * A callback that a player interface is handed: it reaches the player through its bridge.
 */
public final class PlayerCallback {
    public final PlayerBridge bridge;

    public PlayerCallback(PlayerBridge bridge) {
        this.bridge = bridge;
    }
}
