/*
 * An immutable holder of one DeferredResult, set in the constructor.
 */
package app.core;

/**
 * Holds a result still being worked out ({@code a}).
 */
public final class PendingResultHolder {
    public final DeferredResult a;

    public PendingResultHolder(DeferredResult a) {
        this.a = a;
    }
}
