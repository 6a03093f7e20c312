package app.core;

import org.json.JSONObject;

/**
 * Builds a ConfigContainer; an unset configsJson gives an empty one.
 */
public final class ConfigContainerBuilder {
    public JSONObject configsJson = new JSONObject();
    public long fetchTimeMs = 0L;

    public final ConfigContainer build() {
        return new ConfigContainer(configsJson, fetchTimeMs);
    }
}
