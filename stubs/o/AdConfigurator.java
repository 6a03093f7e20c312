// Stand-in for the remote ad and app configuration service (no server here): it hands the
// listener the app's default configuration.
package o;

import android.app.Activity;

/**
 * Loads the remote configuration for the editor and tells the listener what it holds.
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

    /** Reports the defaults: no update is required, the watermark sits at the end of the tools. */
    public void load() {
        if (listener == null || activity.isFinishing()) {
            return;
        }
        listener.onConfigLoaded(new ConfigEvent(true, ConfigEvent.DEFAULT_INTERSTITIAL_INTERVAL));
        listener.onAudioInfoLoaded(new AudioInfoEvent(ToolsAdapter.WatermarkPosition.WATERMARK_END, true));
    }
}
