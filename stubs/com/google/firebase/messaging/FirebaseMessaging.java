// Stand-in for Firebase Cloud Messaging, which cannot run here: no server delivers to topics, so the
// topics the app subscribes to are only kept in this process.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in of the messaging entry point: one instance per app, whose h future hands out the
 * instance so that topic changes can be chained on it.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** Completes with this instance once it is ready (at once here). */
    public final CompletableFuture h = new CompletableFuture();

    private final Set topics = Collections.synchronizedSet(new LinkedHashSet());

    private FirebaseMessaging() {
        h.complete(this);
    }

    /** The instance of the given app; there is only the default app here. */
    public static synchronized FirebaseMessaging getInstance(Object app) {
        return c();
    }

    /** The instance of the default app. */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        // Any name is kept, unlike Firebase Messaging, which throws IllegalArgumentException for
        // names outside [a-zA-Z0-9-_.~%]{1,900} and returns a Task instead of nothing.
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** The topics subscribed to so far. */
    public Set getTopics() {
        return Collections.unmodifiableSet(topics);
    }
}
