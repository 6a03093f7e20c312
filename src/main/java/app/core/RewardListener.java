/*
 * Callback for a rewarded ad. Implementers must handle onRewardEarned; onLoaded is optional and
 * ignores its request by default.
 */
package app.core;

/**
 * Told when a rewarded ad has loaded and when the user earned its reward.
 */
public interface RewardListener {

    void onRewardEarned();

    /** The ad for request is ready to show; nothing by default. */
    default void onLoaded(Object request) {
    }
}
