/*
 * Two states only, with nothing between them for an unknown network.
 */
package app.core;

/**
 * Whether the network can be reached, as the connectivity monitor reports it.
 */
public enum NetworkReachability {
    REACHABLE,
    UNREACHABLE
}
