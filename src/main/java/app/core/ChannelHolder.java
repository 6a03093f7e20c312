/*
 * Defines a channel that keeps one callback back while its gate is closed; subclasses decide how
 * flushPending passes it on.
 */
package app.core;

/**
 * A channel that holds back its pending callback until its gate opens.
 */
public abstract class ChannelHolder {
    public Object pendingCallback;
    public Gate gate;

    /** Hands the held-back work on. */
    public abstract void flushPending();

    /** Whether work may pass. */
    public interface Gate {
        boolean isOpen();
    }
}
