/*
 * Passes its kind number to KindedEvent, which keeps it.
 */
package app.core;

/**
 * Media metadata changed (kind 6) or a load completed (kind 5).
 */
public final class MetadataOrLoadEvent extends KindedEvent {
    public MetadataOrLoadEvent(int kind) {
        super(kind);
    }
}
