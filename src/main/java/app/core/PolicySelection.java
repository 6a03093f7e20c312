/*
 * Immutable pairing of a provider and its config, fixed at construction; config is an untyped
 * Object, so users must cast it.
 */
package app.core;

/** A chosen load-balancing policy: its provider and its parsed config (null for none). */
public final class PolicySelection {
    public final BalancerProvider provider;
    public final Object config;

    public PolicySelection(BalancerProvider provider, Object config) {
        this.provider = provider;
        this.config = config;
    }
}
