/*
 * An event marking the end of loading, carrying only the kind its base class stores.
 */
package app.core;

/**
 * Loading completed.
 */
public final class LoadingCompleteEvent extends KindedEvent {
    public LoadingCompleteEvent(int kind) {
        super(kind);
    }
}
