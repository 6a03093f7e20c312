/*
 * Applied as a function to the messaging instance: kind 8 subscribes to the fixed topic, and every
 * other kind unsubscribes.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.function.Function;

/**
 * Applied to the messaging instance once it is ready: kind 8 subscribes the app to its
 * notification topic, kind 9 unsubscribes it.
 */
public final class TopicAction implements Function {
    /** The topic of the engagement notifications, named like their channel. */
    public static final String TOPIC = "engagement";

    public final int kind;

    public TopicAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object messaging) {
        FirebaseMessaging fm = (FirebaseMessaging) messaging;
        if (kind == 8) {
            fm.subscribeToTopic(TOPIC);
        } else {
            fm.unsubscribeFromTopic(TOPIC);
        }
        // Callers get null rather than the subscription task, so they have nothing to wait on.
        return null;
    }
}
