/*
 * A KindedEvent that carries nothing but its kind.
 */
package app.core;

/**
 * Playback was suppressed (kind 6) or a load made progress (kind 5).
 */
public final class SuspendEvent extends KindedEvent {
    public SuspendEvent(int kind) {
        super(kind);
    }
}
