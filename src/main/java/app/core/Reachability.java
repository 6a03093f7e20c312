/*
 * Two states of the network as the monitor sees it; no other data is carried.
 */
package app.core;

/**
 * Whether the network looks reachable, as the connectivity monitor reports it.
 */
public enum Reachability {
    REACHABLE,
    UNREACHABLE
}
