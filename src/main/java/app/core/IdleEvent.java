/*
 * An event that carries no data beyond the kind passed to KindedEvent.
 */
package app.core;

/**
 * The player went idle.
 */
public final class IdleEvent extends KindedEvent {
    public IdleEvent(int kind) {
        super(kind);
    }
}
