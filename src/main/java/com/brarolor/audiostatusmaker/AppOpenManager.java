/*
 * Both flags are static, start false and stay as last set for the life of the process; nothing
 * here resets them.
 */
package com.brarolor.audiostatusmaker;

/**
 * Flags that keep the app-open ad away: while the user is sent to another app (a picker, the
 * camera, a share) and while an interstitial is due.
 */
public final class AppOpenManager {
    /** Set before leaving for another app, so the return does not show an app-open ad. */
    public static boolean skipAppOpenAd = false;
    /** Set while an interstitial is due to show. */
    public static boolean isInterstitialPending = false;

    private AppOpenManager() {
    }
}
