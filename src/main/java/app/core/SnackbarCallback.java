/*
 * Holds only the store reference, typed as Object and fixed at construction.
 */
package app.core;

/**
 * A job run against the local store; store is the SQL store it works on.
 */
public final class SnackbarCallback {
    public final Object store;

    public SnackbarCallback(Object store) {
        this.store = store;
    }
}
