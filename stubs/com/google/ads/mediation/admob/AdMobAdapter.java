package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads AdMob mediation adapter: the app only uses its class name as
 * the key of the AdMob network extras in an ad request.
 */
public final class AdMobAdapter {
}
