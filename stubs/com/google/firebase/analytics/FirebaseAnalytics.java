// Stand-in for Firebase Analytics, which cannot run here: events and user properties are kept in
// memory and logged, nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.MeasurementService;

/**
 * Stand-in of the analytics entry point: logEvent (also named a) records an event, b sets a user
 * property; a is also the measurement service field that the app's tasks are posted to.
 */
public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public final MeasurementService a;
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics(Context context) {
        this.a = new MeasurementService(context);
    }

    public static FirebaseAnalytics getInstance(Context context) {
        FirebaseAnalytics analytics = instance;
        if (analytics == null) {
            synchronized (FirebaseAnalytics.class) {
                analytics = instance;
                if (analytics == null) {
                    analytics = new FirebaseAnalytics(context.getApplicationContext());
                    instance = analytics;
                }
            }
        }
        return analytics;
    }

    public void logEvent(String name, Bundle params) {
        a(name, params);
    }

    public synchronized void a(String name, Bundle params) {
        // Any name is recorded here, unlike Firebase Analytics, which drops events whose names are
        // over 40 characters, not letters, digits and underscores, or use a reserved prefix.
        events.add(name);
        eventParams.add(params != null ? new Bundle(params) : new Bundle());
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

    public synchronized void b(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}
