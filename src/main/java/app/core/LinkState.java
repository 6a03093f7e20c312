/*
 * The five connectivity states a channel or subchannel can be in.
 */
package app.core;

/** The connectivity state of a channel or subchannel. */
public enum LinkState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
