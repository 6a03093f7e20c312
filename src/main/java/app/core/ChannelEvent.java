/*
 * An immutable pair of an integer kind and an untyped value, carried through a channel.
 */
package app.core;

/**
 * An event sent through an event channel.
 */
public final class ChannelEvent {
    public final int kind;
    public final Object value;

    public ChannelEvent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
