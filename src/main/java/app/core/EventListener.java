package app.core;

/**
 * Single callback that takes a BackgroundSelection event.
 */
public interface EventListener {
    void onEvent(BackgroundSelection event);
}
