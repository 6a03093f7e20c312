/*
 * Holds one ad response entry: the JSON it came from, plus fields filled in afterwards.
 */
package app.core;

import org.json.JSONObject;

/**
 * One entry of an ad response: the adapter that serves it, its credentials, the ad source it
 * stands for, the raw JSON it was read from and the media source it points at.
 */
public final class EventPayload {
    public final JSONObject json;
    public String adapterClassName;
    public String adapterKey;
    public String instanceKey;
    /**
     * Starts as an empty object, so credentials is non-null until it is replaced.
     */
    public JSONObject credentials = new JSONObject();
    public String sourceName;
    public String sourceId;
    public String sourceInstanceName;
    public String sourceInstanceId;
    public SourceInfo source;

    public EventPayload(JSONObject json) {
        this.json = json;
    }
}
