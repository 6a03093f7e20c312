/*
 * Passes a fetch result through unchanged, except for variant 13, which replaces it with the
 * Remote Config activate call's result and discards the fetch result.
 */
package app.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * A step chained after a Remote Config fetch: variant 13 activates the fetched values.
 */
public final class ConfigStep {
    public final int variant;

    public ConfigStep(int variant) {
        this.variant = variant;
    }

    public final Object then(Object fetchResult) {
        if (variant == 13) {
            return FirebaseRemoteConfig.getInstance().activate();
        }
        return fetchResult;
    }
}
