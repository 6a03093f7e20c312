// Stand-in for the Firebase Messaging service connection: the Google Play services binding can't
// be made from this build, so messages go straight to the app's own messaging service.
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Passes message intents to the app's messaging service (the one that handles
 * "com.google.firebase.MESSAGING_EVENT").
 */
public final class MessageServiceConnection {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public final Context context;

    public MessageServiceConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the messaging service with the intent. The result is null once the service was
     * started, or an IllegalStateException when the app has no messaging service or may not
     * start it now.
     */
    public PendingResult sendIntent(Intent intent) {
        Intent message = new Intent(intent);
        message.setAction(ACTION);
        message.setPackage(context.getPackageName());
        try {
            ComponentName started = context.startService(message);
            if (started == null) {
                return PendingResult.forException(new IllegalStateException("No messaging service in " + context.getPackageName()));
            }
            return PendingResult.forResult(null);
        } catch (IllegalStateException | SecurityException e) {
            return PendingResult.forException(new IllegalStateException("Messaging service could not be started", e));
        }
    }
}
