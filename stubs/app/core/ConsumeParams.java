/*
 * Play Billing's ConsumeParams is built only through its builder, but this one has public
 * constructors and a settable purchaseToken.
 */
package app.core;

/**
 * Stand-in for Play Billing's consume request: the token of the purchase to consume. The same
 * class also serves as a named marker value (a kind and a name), such as a continuation's
 * CLAIMED state or the NO_OWNER lock owner, compared by identity.
 */
public final class ConsumeParams {
    public String purchaseToken;
    public final int kind;
    public final String name;

    public ConsumeParams() {
        this(0, null);
    }

    public ConsumeParams(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }
}
