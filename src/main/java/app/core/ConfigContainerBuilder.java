/*
 * Mutable builder whose public fields are set directly before build is called.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a ConfigContainer; an unset configsJson gives an empty one.
 */
public final class ConfigContainerBuilder {
    public JSONObject configsJson = new JSONObject();
    /**
     * If it is left unset, the container reports fetch time 0.
     */
    public long fetchTimeMs = 0L;

    /** The container holds its own copy of configsJson, so later changes to the builder's don't show. */
    public final ConfigContainer build() throws JSONException {
        return new ConfigContainer(new JSONObject(configsJson.toString()), fetchTimeMs);
    }
}
