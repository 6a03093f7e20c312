/*
 * Wraps the request that a job works on in one final field.
 */
package app.core;

/**
 * Holds the request that a job works on.
 */
public final class RequestHolder {
    public final Object request;

    public RequestHolder(Object request) {
        this.request = request;
    }
}
