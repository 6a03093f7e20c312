// Stand-in for Firebase Remote Config's store of in-app defaults: it keeps them in memory.
package com.google.firebase.remoteconfig;

import app.core.ConfigContainer;

/**
 * Keeps the in-app default values of a {@link FirebaseRemoteConfig}.
 */
public final class ConfigStorage {

    private final FirebaseRemoteConfig config;

    ConfigStorage(FirebaseRemoteConfig config) {
        this.config = config;
    }

    /** Makes the container the default values; the task completes with it. */
    public ConfigTask put(ConfigContainer container) {
        config.g.defaults = container;
        return ConfigTask.completed(container);
    }
}
