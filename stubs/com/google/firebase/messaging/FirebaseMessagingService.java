// Stand-in for Firebase Cloud Messaging's service, which cannot run here: no server sends messages,
// so c (a message arrived) and d (the token was refreshed) are only called by whoever delivers one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.RemoteMessage;

/**
 * Stand-in of the messaging service base: subclasses override c to handle a message and d to
 * react to a new token.
 */
public abstract class FirebaseMessagingService extends Service {

    /** Called for each message delivered to the app. */
    public void c(RemoteMessage message) {
    }

    /** Called when the messaging token was refreshed. */
    public void d() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
