/*
 * Forwards connector events to Firebase Analytics.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Sends connector events on to the analytics service under their name. */
public class EventConnectorImpl implements EventConnector {
    public final Context context;

    public EventConnectorImpl(Context context) {
        this.context = context;
    }

    /**
     * origin is not used; the event is logged under name with params as given, and the Firebase
     * instance is looked up on each call.
     */
    public void logEvent(String origin, Bundle params, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
