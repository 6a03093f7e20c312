/*
 * Wraps a message's extras Bundle and derives the data map from it lazily. The map is built on the
 * first getData call and the same map is returned afterwards.
 */
package app.core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A message delivered by the messaging service: its raw extras, the notification parsed from them
 * on first use, and the data payload.
 */
public final class RemoteMessage {
    public final Bundle bundle;
    public Notification notification;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The data payload: every text extra except the transport's own keys ("google.", "gcm.",
     * "from", "message_type", "collapse_key").
     */
    public Map<String, String> getData() {
        // The map is cached after the first build, so later changes to the bundle are not
        // reflected.
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Non-text values are dropped as well, so extras from, google.sent_time and
                // score="5" yield just {score=5}.
                if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                map.put(key, (String) value);
            }
            data = map;
        }
        return data;
    }
}
