/*
 * Holds the client, request id, listener and fallback of one override check.
 */
package app.core;

/**
 * Waits for the billing override a license tester may have set: a positive code is reported as
 * the result, otherwise the fallback runs.
 */
public final class OverrideCheckCallback {
    public final Object client;
    public final int requestId;
    public final Object resultListener;
    /**
     * Must be a Runnable, or the cast in onFailure throws ClassCastException.
     */
    public final Object fallback;

    public OverrideCheckCallback(Object client, int requestId, Object resultListener, Object fallback) {
        this.client = client;
        this.requestId = requestId;
        this.resultListener = resultListener;
        this.fallback = fallback;
    }

    /** The override could not be read: the normal flow goes on. */
    public void onFailure(Throwable failure) {
        ((Runnable) fallback).run();
    }
}
