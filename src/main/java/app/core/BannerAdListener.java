/*
 * Reacts to banner ad events for one of two screens. The variant picks which activity type the
 * activity is cast to and which placement name is logged. Load and failure only show or remove the
 * screen's ad container, and a click is logged to analytics as a "banner" click.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.SelectAudioActivity;
import com.brarolor.audiostatusmaker.SettingsActivity;

/**
 * The banner events of a screen's ad container: variant 0 the audio picker, variant 1 the
 * settings screen. A loaded banner shows the container; a banner that failed leaves no empty
 * space; a click is logged with the banner's placement.
 */
public final class BannerAdListener {

    /**
     * It must be a SelectAudioActivity for variant 0 and a SettingsActivity otherwise; the casts
     * throw if it isn't.
     */
    public final Object activity;
    /**
     * Any value other than 0 is treated as the settings screen.
     */
    public final int variant;

    public BannerAdListener(Object activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    /**
     * Read on each event, because the activity's container may be null or change over time.
     */
    private View container() {
        return variant == 0 ? ((SelectAudioActivity) activity).adContainer
                : ((SettingsActivity) activity).adContainer;
    }

    /**
     * The same variant split as container(), so the logged placement always matches the screen.
     */
    private String placement() {
        return variant == 0 ? "select_audio_banner" : "settings_banner";
    }

    public void onAdLoaded() {
        View container = container();
        // A null container is possible, so the event is then dropped without an error.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void onAdFailedToLoad(int errorCode) {
        View container = container();
        // GONE, not INVISIBLE, so the failed banner takes no layout space; the error code doesn't
        // change this.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void onAdClicked() {
        // The application context is passed to analytics, so logging holds no reference to the
        // activity.
        android.content.Context context = (android.content.Context) activity;
        AnalyticsEvents.logAdClicked(context.getApplicationContext(), "banner", placement());
    }
}
