/*
 * Wraps app.core.AppOpenAdManager for the editor: the constructor builds it over the activity, and
 * load() only forwards to its load(); AppOpenListener declares no methods.
 */
package o;

import android.app.Activity;

/**
 * The editor's handle on the app-open ad: loads it through the app's {@link app.core.AppOpenAdManager}.
 */
public final class AppOpenAdManager {

    /** Told about the app-open ad; nothing is reported back to the editor. */
    public interface AppOpenListener {
    }

    private final app.core.AppOpenAdManager manager;

    public AppOpenAdManager(Activity activity) {
        this.manager = new app.core.AppOpenAdManager(activity);
    }

    public void load() {
        manager.load();
    }
}
