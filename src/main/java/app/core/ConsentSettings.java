/*
 * Plain mutable holder for a consent flag, request and response config values, and one slot per ad
 * unit kind, with no behaviour.
 */
package app.core;

public final class ConsentSettings {
    public AdUnit adUnit;
    public AdUnit appOpenUnit;
    public AdUnit bannerUnit;
    public boolean consentGiven;
    public ConfigValue requestConfig;
    public ConfigValue responseConfig;
    public AdUnit inlineUnit;
    public AdUnit interstitialUnit;
    public AdUnit nativeUnit;
    public AdUnit rewardedUnit;
    public AdUnit videoUnit;
}
