/*
 * The token is a bare field with no check. Play Billing's builder throws if no token is set.
 */
package app.core;

/**
 * Stand-in for Play Billing's acknowledge request: the token of the purchase to acknowledge.
 */
public final class AcknowledgeParams {
    public String purchaseToken;
}
