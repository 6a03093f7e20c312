/*
 * Keeps one MutableStateFlow per application context that holds
 * Settings.Global.ANIMATOR_DURATION_SCALE. The first observe call for an application reads the
 * setting, creates the flow and registers a content observer that rereads the setting into the
 * flow on the main looper. Later calls return the same flow. Entries and observers are never
 * removed.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The system's animator duration scale (Settings.Global.ANIMATOR_DURATION_SCALE) as a state that
 * follows the setting: one per application, updated on the main thread when the setting changes.
 */
public final class ScaleStates {
    private static final Map<Context, MutableStateFlow<Float>> STATES = new HashMap<>();

    private ScaleStates() {
    }

    public static StateFlow<Float> observe(Context context) {
        // The lock makes the check and the creation one step, so two threads observing at once
        // cannot create and register two flows for the same application.
        synchronized (STATES) {
            // Keying by the application context lets every activity of the app share one flow and
            // one observer, and keeps no activity alive through the map.
            Context app = context.getApplicationContext();
            MutableStateFlow<Float> state = STATES.get(app);
            if (state == null) {
                ContentResolver resolver = app.getContentResolver();
                MutableStateFlow<Float> created = StateFlowKt.MutableStateFlow(read(resolver));
                // false means only this exact setting's URI triggers onChange, not URIs beneath
                // it.
                resolver.registerContentObserver(Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE),
                        false, new ContentObserver(new Handler(Looper.getMainLooper())) {
                            @Override
                            public void onChange(boolean selfChange) {
                                // Rereads the stored setting instead of relying on the change
                                // notice; MutableStateFlow ignores a value equal to its current
                                // one.
                                created.setValue(read(resolver));
                            }
                        });
                STATES.put(app, created);
                state = created;
            }
            return state;
        }
    }

    /** The current scale; 1 when the setting was never set. */
    private static Float read(ContentResolver resolver) {
        // Settings.Global.getFloat returns the default 1f when the setting is missing.
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    }
}
