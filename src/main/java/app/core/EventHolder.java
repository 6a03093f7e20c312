/*
 * Wraps the player an analytics event belongs to.
 */
package app.core;

/**
 * Holds the player that an analytics event is reported for.
 */
public final class EventHolder {
    public final Object player;

    public EventHolder(Object player) {
        this.player = player;
    }
}
