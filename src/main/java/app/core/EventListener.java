package app.core;

/**
 * Single callback that takes a BackgroundSelection event.
 */
public interface EventListener {
    void onEvent(BackgroundSelection event);

    /** Told the player's events of one round; the roles that track none keep this default. */
    default void onEvents(PlayerHandle player, EventSet events) {
    }
}
