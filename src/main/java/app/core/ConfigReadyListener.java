/*
 * Completion hook of the Remote Config start-up fetch; whatever the variant, it releases the
 * start-up latch.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.CountDownLatch;

/**
 * Runs when the Remote Config fetch and activation finished, successful or not: variant 2 saves
 * the start-up flags that came from the server and counts the start-up latch down.
 */
public final class ConfigReadyListener {
    public final FirebaseRemoteConfig config;
    public final MyApplication application;
    public final CountDownLatch latch;
    public final int variant;

    public ConfigReadyListener(FirebaseRemoteConfig config, MyApplication application, CountDownLatch latch, int variant) {
        this.config = config;
        this.application = application;
        this.latch = latch;
        this.variant = variant;
    }

    /**
     * The task is not inspected, so success and failure take the same path.
     */
    public final void onComplete(Object task) {
        try {
            if (variant == 2) {
                // Other variants only count the latch down.
                StartupInitializer.persistStartupFlags(application, config);
            }
        } finally {
            // This is in finally so the latch is released even when persisting throws, which keeps
            // a thread waiting on it from blocking forever.
            latch.countDown();
        }
    }
}
