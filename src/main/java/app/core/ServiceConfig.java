/*
 * Immutable holder compared by content, except that two configs are equal only when they share the
 * very same retry throttle object.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

/**
 * A channel's parsed service config: the health-check settings, the load-balancing policy's
 * config, the retry throttle and whether it has method configs for a default selector.
 */
public final class ServiceConfig {
    public final Map healthConfig;
    public final Object balancingConfig;
    public final Throttle retryThrottle;
    public final boolean hasMethodConfigs;

    public ServiceConfig(Map healthConfig, Object balancingConfig, Throttle retryThrottle, boolean hasMethodConfigs) {
        this.healthConfig = healthConfig;
        this.balancingConfig = balancingConfig;
        this.retryThrottle = retryThrottle;
        this.hasMethodConfigs = hasMethodConfigs;
    }

    /** The selector that the method configs give, or null when there are none. */
    public ConfigSelector defaultSelector() {
        // A new selector is created on every call, so the result is not cached.
        return hasMethodConfigs ? new ConfigSelector(this) : null;
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null, because instanceof fails on null.
        if (!(o instanceof ServiceConfig)) {
            return false;
        }
        ServiceConfig other = (ServiceConfig) o;
        // Objects.equals allows either the map or the config to be null; the throttle is compared
        // by identity.
        return Objects.equals(healthConfig, other.healthConfig) && Objects.equals(balancingConfig, other.balancingConfig)
                && retryThrottle == other.retryThrottle && hasMethodConfigs == other.hasMethodConfigs;
    }

    @Override
    public int hashCode() {
        // Hashes the throttle with its own hashCode, which stays consistent with the identity
        // check because identical objects hash alike.
        return Objects.hash(healthConfig, balancingConfig, retryThrottle, hasMethodConfigs);
    }
}
