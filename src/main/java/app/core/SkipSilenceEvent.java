/*
 * A KindedEvent that stores nothing beyond its kind; the byte argument is never read.
 */
package app.core;

/**
 * Skip-silence changed (kind 6) or a load started (kind 5). The byte only picks this constructor.
 */
public final class SkipSilenceEvent extends KindedEvent {
    public SkipSilenceEvent(int kind, byte unused) {
        super(kind);
    }
}
