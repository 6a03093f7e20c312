/*
 * A Runnable whose run does nothing; kind is stored for the caller and never read here.
 */
package app.core;

/**
 * The follow-up that does nothing more, for callers that take a callback but have nothing to add
 * (kind 4: applying a status without a follow-up in the editor).
 */
public final class DefaultCallback implements Runnable {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing follows.
    }
}
