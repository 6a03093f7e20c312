/*
 * Name-to-provider table; both methods synchronize on the registry.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The load-balancing policies known by name; a later registration of a name wins. */
public final class ProviderRegistry {
    private final Map<String, BalancerProvider> providers = new LinkedHashMap<>();

    public synchronized void register(BalancerProvider provider) {
        // Keyed by the provider's own policyName; a repeated name replaces the value but keeps its
        // first insertion position.
        providers.put(provider.policyName(), provider);
    }

    /** The provider of the policy, or null when none is registered under that name. */
    public synchronized BalancerProvider getProvider(String policy) {
        return providers.get(policy);
    }
}
