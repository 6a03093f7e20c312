/*
 * A KindedEvent subtype whose kind is handed straight to the base.
 */
package app.core;

/**
 * The player started or stopped loading.
 */
public final class IsLoadingEvent extends KindedEvent {
    public IsLoadingEvent(int kind) {
        super(kind);
    }
}
