/*
 * An immutable kind code, with a shared default of kind 0.
 */
package app.core;

/**
 * Options handed to the billing client; kind 24 asks for pending purchases of one-time products.
 */
public final class BillingOptions {
    /**
     * A shared instance, so callers that need kind 0 allocate nothing.
     */
    public static final BillingOptions DEFAULT = new BillingOptions(0);
    public final int kind;

    public BillingOptions(int kind) {
        this.kind = kind;
    }
}
