// Stand-in for the Play services app set ID client: Google Play services can't be reached from
// this build, so the ID is kept by the app itself.
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Answers the app set ID: an ID for this app on this device, made once and kept in the app's
 * preferences until the app's data is cleared.
 */
public final class IdClient {
    public static final String PREFS = "app_set_id";
    public static final String KEY_ID = "id";

    public final Context context;
    public final ClientOptions options;

    public IdClient(Context context, ClientOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /** The app set ID, made and stored on first use. */
    public PendingResult requestInfo() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        // The result holds only the ID, where Play services answers an AppSetIdInfo with the ID
        // and its scope.
        return PendingResult.forResult(id);
    }
}
