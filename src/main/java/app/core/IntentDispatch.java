/*
 * Sends the broadcast through the application instance; when that instance is not yet set, the
 * intent is dropped silently.
 */
package app.core;

import android.content.Intent;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * Sends an intent as a broadcast within the app.
 */
public final class IntentDispatch {
    private IntentDispatch() {
    }

    public static void send(Intent intent) {
        MyApplication context = MyApplication.instance;
        if (context != null) {
            // Setting the package limits delivery to receivers in this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
