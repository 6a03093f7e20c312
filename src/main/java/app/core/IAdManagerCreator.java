/*
 * Declares a binder-style factory that builds ad objects for a caller. Each method receives the
 * caller's context as an ObjectWrapper. Most also receive the client version, and the creators for
 * loaders and managers take an AdapterCreator. The banner, interstitial, search and basic managers
 * share one AdManager return type and differ by factory method. Those four also take LoadStates
 * and an ad unit id.
 */
package app.core;

import android.os.IInterface;

public interface IAdManagerCreator extends IInterface {
    AdOverlay createAdOverlay(ObjectWrapper contextWrapper, AdapterCreator adapterCreator, int clientVersion);

    AdLoaderBuilder createAdLoaderForUnit(ObjectWrapper contextWrapper, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    AdManager createBannerAdManager(ObjectWrapper contextWrapper, LoadStates loadStates, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    VideoAdManager createVideoAdManager(ObjectWrapper contextWrapper, AdapterCreator adapterCreator, int clientVersion);

    RewardedVideoAdManager createRewardedVideoAdManager(ObjectWrapper contextWrapper, AdapterCreator adapterCreator, int clientVersion);

    RewardedVideoAd createRewardedVideoAd(ObjectWrapper contextWrapper, AdapterCreator adapterCreator, int clientVersion);

    AdManager createInterstitialAdManager(ObjectWrapper contextWrapper, LoadStates loadStates, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    /**
     * This is the only method here that takes a wrapped context alone, with no client version.
     */
    MobileAdsSettings getMobileAdsSettings(ObjectWrapper contextWrapper);

    MobileAdsSettingsManager getMobileAdsSettingsManagerWithClientJarVersion(ObjectWrapper contextWrapper, int clientVersion);

    NativeAdLoaderBuilder createNativeAdLoader(ObjectWrapper contextWrapper, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    /**
     * Takes two wrapped views instead of a context, and no client version.
     */
    NativeAdViewDelegate createNativeAdViewDelegate(ObjectWrapper viewWrapper, ObjectWrapper containerWrapper);

    AdManager createSearchAdManager(ObjectWrapper contextWrapper, LoadStates loadStates, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    /**
     * Unlike the other AdManager factories, this one takes no AdapterCreator.
     */
    AdManager createBasicAdManager(ObjectWrapper contextWrapper, LoadStates loadStates, String adUnitId, int clientVersion);
}
