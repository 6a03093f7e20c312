/*
 * Reads values from the shared Firebase Remote Config instance and reports them to one listener in
 * a fixed order: the interstitial count, then the tool layout, and then, only when ForceUpdateGate
 * says so, the store address. Callers build it with with(), attach the listener with
 * setListener(), and then call load(). load() does nothing when no listener is set or the activity
 * is finishing.
 */
package o;

import android.app.Activity;

import app.core.ForceUpdateGate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Loads the remote configuration for the editor and tells the listener what it holds: after how
 * many saved statuses an interstitial may show ("app_counts_before_showing_interstitial"), and
 * whether an update is required (the force-update keys), with the store page to update from.
 */
public final class AdConfigurator {

    /** Told what the configuration holds. */
    public interface AdListener {
        void onConfigLoaded(ConfigEvent event);

        void onAudioInfoLoaded(AudioInfoEvent event);

        void onUpdateRequired(String newAppUrl);
    }

    private final Activity activity;
    private AdListener listener;

    private AdConfigurator(Activity activity) {
        this.activity = activity;
    }

    public static AdConfigurator with(Activity activity) {
        return new AdConfigurator(activity);
    }

    public AdConfigurator setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /** Reads the configuration; the tools keep their default layout (watermark at the end, audio on). */
    public void load() {
        if (listener == null || activity.isFinishing()) {
            return;
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The values come from what the shared instance already holds, because no fetch or
        // activation starts here; the long value is narrowed to int.
        listener.onConfigLoaded(new ConfigEvent(true, (int) config.getLong("app_counts_before_showing_interstitial")));
        listener.onAudioInfoLoaded(new AudioInfoEvent(ToolsAdapter.WatermarkPosition.WATERMARK_END, true));
        // The store URL is read only when the gate reports an update, so onUpdateRequired may
        // never be called.
        if (ForceUpdateGate.isForceUpdateRequired(activity)) {
            listener.onUpdateRequired(config.getString("force_update_store_url"));
        }
    }
}
