/*
 * A single public, mutable slot that callers set and clear themselves.
 */
package app.core;

/**
 * Holds an endpoint client's open connection, or null when there is none.
 */
public final class ConnectionHolder {
    public Object connection;
}
