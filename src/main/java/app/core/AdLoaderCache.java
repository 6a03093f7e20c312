/*
 * Lazily builds, then reuses, one handler-and-queue pair per preload ad type. On the first request
 * for a type it reads that type's capacity, minimum, timeout and two list settings from the shared
 * flag store into a CacheConfigParcel. It then wraps that config in a Handler2, feeds the handler
 * into a FrameQueue with the caller's callback and executor, and stores both as a ResourcePair.
 * Every later call for the same type returns the stored pair unchanged.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public final class AdLoaderCache {

    /**
     * Maps each PreloadAdType to its ResourcePair; entries are only ever added, never replaced or
     * removed here.
     */
    public final HashMap loaders = new HashMap();

    /**
     * The context, callback and executor are used only on the first call for a given type, so a
     * later call with a different callback still gets the pair built with the first one. Flag
     * values are likewise read once, so flag changes after that first call do not reach an
     * existing loader.
     */
    public final ResourcePair getOrCreateAdLoader(PreloadAdType adLoaderType, Context context, AdLoadCallback callback, ExecutorProvider executor) {
        Object cached = this.loaders.get(adLoaderType);
        // A missing entry is the only trigger for building; since a stored pair is never null,
        // each type is built at most once.
        if (cached == null) {
            CacheConfigParcel config = null;
            if (adLoaderType == PreloadAdType.Rewarded) {
                BooleanFlag capacityFlag = FlagKeys.rewardedCapacity;
                FlagStore flags = ConfigHolder.instance.flags;
                // The flag values are cast to Integer and unboxed, so each numeric flag must hold
                // an Integer and must not be null.
                int capacity = (Integer) flags.get(capacityFlag);
                int minimum = (Integer) flags.get(FlagKeys.rewardedMinimum);
                int timeout = (Integer) flags.get(FlagKeys.rewardedTimeout);
                String primaryList = (String) flags.get(FlagKeys.rewardedPrimaryList);
                String secondaryList = (String) flags.get(FlagKeys.rewardedSecondaryList);
                // Read but not passed on to the config
                String extraList = (String) flags.get(FlagKeys.rewardedExtraList);
                config = new CacheConfigParcel(
                        context,
                        adLoaderType,
                        capacity,
                        minimum,
                        timeout,
                        primaryList,
                        secondaryList);
            } else if (adLoaderType == PreloadAdType.Interstitial) {
                BooleanFlag capacityFlag = FlagKeys.interstitialCapacity;
                FlagStore flags = ConfigHolder.instance.flags;
                int capacity = (Integer) flags.get(capacityFlag);
                int minimum = (Integer) flags.get(FlagKeys.interstitialMinimum);
                int timeout = (Integer) flags.get(FlagKeys.interstitialTimeout);
                String primaryList = (String) flags.get(FlagKeys.interstitialPrimaryList);
                String secondaryList = (String) flags.get(FlagKeys.interstitialSecondaryList);
                // Read but not passed on to the config
                String extraList = (String) flags.get(FlagKeys.interstitialExtraList);
                config = new CacheConfigParcel(
                        context,
                        adLoaderType,
                        capacity,
                        minimum,
                        timeout,
                        primaryList,
                        secondaryList);
            } else if (adLoaderType == PreloadAdType.AppOpen) {
                BooleanFlag capacityFlag = FlagKeys.appOpenCapacity;
                FlagStore flags = ConfigHolder.instance.flags;
                int capacity = (Integer) flags.get(capacityFlag);
                int minimum = (Integer) flags.get(FlagKeys.appOpenMinimum);
                int timeout = (Integer) flags.get(FlagKeys.appOpenTimeout);
                String primaryList = (String) flags.get(FlagKeys.appOpenPrimaryList);
                String secondaryList = (String) flags.get(FlagKeys.appOpenSecondaryList);
                // Read but not passed on to the config
                String extraList = (String) flags.get(FlagKeys.appOpenExtraList);
                config = new CacheConfigParcel(
                        context,
                        adLoaderType,
                        capacity,
                        minimum,
                        timeout,
                        primaryList,
                        secondaryList);
            }

            // For a type other than Rewarded, Interstitial or AppOpen, config is still null here,
            // and that null is what Handler2 receives.
            Handler2 handler = new Handler2(config);
            FrameQueue queue = new FrameQueue(handler, callback, executor);
            ResourcePair pair = new ResourcePair(handler, queue);
            // The pair is stored before it is returned, so the next call for this type takes the
            // cached branch.
            this.loaders.put(adLoaderType, pair);
            cached = pair;
        }

        return (ResourcePair) cached;
    }
}
