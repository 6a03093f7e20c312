/*
 * Forwards each paid event unchanged to the task's loadRewardedAd and reports itself active, where
 * the interface's default says inactive.
 */
package app.core;

/**
 * Hands the paid events of a loaded interstitial to the task that handles its revenue.
 */
public final class PaidEventListenerAdapter implements PaidEventListener {
    public final DispatchTask5 task;

    public PaidEventListenerAdapter(DispatchTask5 task) {
        this.task = task;
    }

    @Override
    public final void onPaidEvent(AdRevenue adRevenue) {
        this.task.loadRewardedAd(adRevenue);
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
