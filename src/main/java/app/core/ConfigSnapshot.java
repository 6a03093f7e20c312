/*
 * Holds one remote config snapshot both as separate fields and as a single container JSON for
 * storage. Builder collects the parts with empty defaults and build produces the snapshot.
 * fromJson reads a stored container back, and getRolloutMap turns the rollout list into a lookup
 * by parameter.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A set of remote config values as fetched or activated: the values, when they were fetched, the
 * personalization metadata and rollouts by key, and the template version. {@link #containerJson}
 * holds all of it in the stored form.
 */
public final class ConfigSnapshot {

    /**
     * These are the keys of containerJson, and fromJson reads the same keys, so changing one makes
     * fromJson fail on containers written with the old key.
     */
    public static final String CONFIGS_KEY = "configs_key";
    public static final String FETCH_TIME_KEY = "fetch_time_key";
    public static final String PERSONALIZATION_KEY = "personalization_metadata_key";
    public static final String TEMPLATE_VERSION_KEY = "template_version_number_key";
    public static final String ROLLOUT_KEY = "rollout_metadata_key";

    /** Builds a snapshot; unset parts are empty, the fetch time is 0. */
    public static final class Builder {
        private JSONObject configs = new JSONObject();
        private Date fetchTime = new Date(0L);
        private JSONObject personalization = new JSONObject();
        /**
         * Defaults to 0 when unset.
         */
        private long templateVersion;
        private JSONArray rollouts = new JSONArray();

        public Builder replaceConfigsWith(JSONObject configs) {
            try {
                // Round-trips through text so the snapshot holds its own copy; a JSONException
                // becomes an IllegalArgumentException.
                this.configs = new JSONObject(configs.toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Builder withFetchTime(Date fetchTime) {
            // Stored as given; the Date is not copied.
            this.fetchTime = fetchTime;
            return this;
        }

        public Builder withPersonalization(JSONObject personalization) {
            // Kept by reference rather than copied the way configs is.
            this.personalization = personalization;
            return this;
        }

        public Builder withTemplateVersion(long templateVersion) {
            this.templateVersion = templateVersion;
            return this;
        }

        public Builder withRollouts(JSONArray rollouts) {
            this.rollouts = rollouts;
            return this;
        }

        public ConfigSnapshot build() {
            try {
                // The constructor's checked JSONException is rethrown as an unchecked exception.
                return new ConfigSnapshot(configs, fetchTime, personalization, templateVersion, rollouts);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final JSONObject containerJson;

    public final JSONObject configsJson;

    public final Date fetchTime;

    public final JSONObject personalization;

    public final long templateVersion;

    /** Each entry: rolloutId, variantId and the affectedParameterKeys it sets. */
    public final JSONArray rolloutsMetadata;

    private ConfigSnapshot(JSONObject configs, Date fetchTime, JSONObject personalization, long templateVersion,
            JSONArray rollouts) throws JSONException {
        JSONObject container = new JSONObject();
        container.put(CONFIGS_KEY, configs);
        // Stored as epoch milliseconds; fromJson rebuilds the Date from that number.
        container.put(FETCH_TIME_KEY, fetchTime.getTime());
        container.put(PERSONALIZATION_KEY, personalization);
        container.put(TEMPLATE_VERSION_KEY, templateVersion);
        container.put(ROLLOUT_KEY, rollouts);
        this.containerJson = container;
        this.configsJson = configs;
        this.fetchTime = fetchTime;
        this.personalization = personalization;
        this.templateVersion = templateVersion;
        this.rolloutsMetadata = rollouts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The snapshot stored in the container; missing parts are empty. */
    public static ConfigSnapshot fromJson(JSONObject container) throws JSONException {
        // Personalization and rollouts are optional in a stored container and fall back to empty
        // values.
        JSONObject personalization = container.optJSONObject(PERSONALIZATION_KEY);
        JSONArray rollouts = container.optJSONArray(ROLLOUT_KEY);
        // Configs and fetch time are required: if either is missing, getJSONObject or getLong
        // throws JSONException. A missing template version reads as 0.
        return new ConfigSnapshot(
                container.getJSONObject(CONFIGS_KEY),
                new Date(container.getLong(FETCH_TIME_KEY)),
                personalization != null ? personalization : new JSONObject(),
                container.optLong(TEMPLATE_VERSION_KEY),
                rollouts != null ? rollouts : new JSONArray());
    }

    /** For each parameter key, the variant id of each rollout that sets it. */
    public HashMap<String, Map<String, String>> getRolloutMap() throws JSONException {
        // Example: rollout r1 with variant v1 on keys a and b, and r2 with v2 on a, give {a: {r1:
        // v1, r2: v2}, b: {r1: v1}}.
        HashMap<String, Map<String, String>> map = new HashMap<>();
        for (int i = 0; i < rolloutsMetadata.length(); i++) {
            JSONObject rollout = rolloutsMetadata.getJSONObject(i);
            String rolloutId = rollout.getString("rolloutId");
            String variantId = rollout.getString("variantId");
            // A rollout missing rolloutId, variantId or affectedParameterKeys throws
            // JSONException.
            JSONArray keys = rollout.getJSONArray("affectedParameterKeys");
            for (int k = 0; k < keys.length(); k++) {
                String key = keys.getString(k);
                Map<String, String> variants = map.get(key);
                if (variants == null) {
                    variants = new HashMap<>();
                    map.put(key, variants);
                }
                // A key listed twice in one rollout just writes the same pair again; a repeated
                // rolloutId on a key keeps the last variant.
                variants.put(rolloutId, variantId);
            }
        }
        return map;
    }
}
