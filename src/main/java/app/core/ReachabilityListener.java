/*
 * A one-method callback; accept receives a NetworkReachability value, not the Reachability enum.
 */
package app.core;

/**
 * Told by the connectivity monitor when the network becomes reachable or unreachable.
 */
public interface ReachabilityListener {
    void accept(NetworkReachability reachability);
}
