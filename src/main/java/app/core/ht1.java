/*
 * f is final, so the channel is fixed at construction.
 */
package app.core;

/**
 * Holds the channel ({@code f}) that its values come through.
 */
public final class ht1 {
    public final ReceiveChannelHolder f;

    public ht1(ReceiveChannelHolder f) {
        this.f = f;
    }
}
