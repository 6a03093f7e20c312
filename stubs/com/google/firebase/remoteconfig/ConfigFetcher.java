// Stand-in for Firebase Remote Config's fetcher: there is no server, so a fetch brings no values.
package com.google.firebase.remoteconfig;

/**
 * Fetches the remote values; here every fetch completes at once with nothing new.
 */
public final class ConfigFetcher {

    /** Fetches unless the last fetch is younger than the given seconds; completes with no values. */
    public ConfigTask a(long minimumFetchIntervalSeconds) {
        return ConfigTask.completed(null);
    }
}
