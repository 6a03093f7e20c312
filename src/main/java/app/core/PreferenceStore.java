/*
 * Opens, on each call, the private preferences file named after the package plus "_preferences",
 * the same name Android uses for the default shared preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences, opened from a context.
 */
public final class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
