/*
 * Builds LoadController on the application context taken from the given context, so no activity is
 * retained. Whether an ad is available is whatever LoadController.isLoaded reports, and loading is
 * handed to ReadyTask variant 1.
 */
package app.core;

import android.content.Context;

/**
 * Loads the app-open ad once startup has finished and tracks whether one is showing; a
 * dismissed ad is dropped and a new one loaded.
 */
public final class AppOpenAdManager extends LoadController {
    /** True while an app-open ad is on screen. */
    public static boolean isShowingAd;
    public final Context context;

    public AppOpenAdManager(Context context) {
        super(context.getApplicationContext());
        this.context = context.getApplicationContext();
    }

    public boolean isAdAvailable() {
        return isLoaded();
    }

    /**
     * Starts a load once startup is ready, unless an ad is already held.
     */
    public void load() {
        new ReadyTask(this, 1).run();
    }
}
