/*
 * Three phases in order of progress, from Initial through Connecting to Established.
 */
package app.core;

/** Where a connection attempt stood when it completed. */
public enum ConnectionPhase {
    Initial, Connecting, Established
}
