/*
 * Immutable pair fixed at construction: a provider registry and the name of the policy used when
 * none is chosen.
 */
package app.core;

/** Where a channel's balancer finds its policies: the registry and the default policy's name. */
public final class PolicySource {
    public final ProviderRegistry registry;
    public final String defaultPolicy;

    public PolicySource(ProviderRegistry registry, String defaultPolicy) {
        this.registry = registry;
        this.defaultPolicy = defaultPolicy;
    }
}
