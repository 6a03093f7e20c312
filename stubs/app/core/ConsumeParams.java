package app.core;

/**
 * Stand-in for Play Billing's consume request: the token of the purchase to consume.
 */
public final class ConsumeParams {
    public String purchaseToken;
}
