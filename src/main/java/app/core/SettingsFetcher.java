/*
 * Holds the fixed settings address, which settingsUrl reads through a static accessor.
 */
package app.core;

import java.net.URL;

/**
 * Fetches the remote session settings from one address.
 */
public final class SettingsFetcher {

    public final URL url;

    public SettingsFetcher(URL url) {
        this.url = url;
    }

    public static URL settingsUrl(SettingsFetcher fetcher) {
        return fetcher.url;
    }
}
