/*
 * Receives named events that carry either a map or a JSON object.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public interface EventSink3 {
    void trackEvent(String str, Map map);

    void trackJsonEvent(String str, JSONObject jSONObject);
}
