// Stand-in for Google Mobile Ads' MobileAds entry point: the ads service can't run here, so it
// keeps the request configuration it is given and reports initialization as finished with no
// adapter ready; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.AdRequestConfig;
import app.core.InitCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Starts the ads SDK and holds the request configuration that later requests use.
 */
public final class MobileAds {
    private static volatile AdRequestConfig requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(AdRequestConfig configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Reports, on the main thread, that initialization finished. The status maps each adapter to
     * its state and is empty, as no ad network is present.
     */
    public static void initialize(Context context, final InitCompleteListener listener) {
        final Map<String, Object> adapterStatus = Collections.emptyMap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationComplete(adapterStatus);
                }
            }
        });
    }
}
