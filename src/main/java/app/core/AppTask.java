/*
 * Runs one of several start tasks chosen by variant; only variant 3 does anything here, and any
 * other variant returns at once.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;
import com.google.android.gms.ads.MobileAds;

/**
 * Deferred application start work on StartupInitializer's executor. Variant 3 sets up Mobile Ads:
 * the request configuration first, then the initialization.
 */
public final class AppTask implements Runnable {
    public final MyApplication application;
    public final int variant;

    public AppTask(MyApplication application, int variant) {
        this.application = application;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant != 3) {
            return;
        }
        try {
            // The rating limit and test device ids are read from the current ad config snapshot
            // and wrapped into the request configuration.
            AdConfigSnapshot snapshot = InitializationManager.getInstance().adConfigProvider.snapshot();
            MobileAds.setRequestConfiguration(new AdRequestConfig(snapshot.maxAdRating, snapshot.testDeviceIds));
            MobileAds.initialize(application, new InitCompleteListener(0));
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }
}
