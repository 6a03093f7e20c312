/*
 * Handles load events for one rewarded ad request. A successful load notifies the listener with
 * the request, a failure is logged and passed to the owning loader, and progress updates are
 * ignored.
 */
package app.core;

import java.util.Objects;

public final class RewardedAdCallback extends AdCallbackBase {
    public final RewardListener listener;
    public final RewardCallback adRequest;
    public final RewardedAdLoader owner;

    public RewardedAdCallback(RewardedAdLoader loader, RewardListener listener, RewardCallback adRequest) {
        this.listener = listener;
        this.adRequest = adRequest;
        this.owner = loader;
    }

    @Override  // app.core.AdCallbackBase
    public final void onAdLoaded() {
        // Throws if the loader is null, before the listener is notified.
        Objects.requireNonNull(this.owner);
        this.listener.onLoaded(this.adRequest);
    }

    @Override  // app.core.AdCallbackBase
    public final void onAdFailedToLoad(CardSpec error) {
        RewardedAdLoader loader = this.owner;
        String s = error.getDetails().toString();
        FutureUtils.log(("Failed to load rewarded ad with error: " + s + "" + loader.settings.name));
        // Failures go to the loader, not to the listener.
        loader.onLoadFailed(error);
    }

    @Override  // app.core.AdCallbackBase
    public final void onAdProgress(int i) {
    }
}
