// Stand-in for the ad service's reward listener (no ads service here).
package o;

/**
 * Told when the user earned the reward of a rewarded ad.
 */
public interface ImageCallback {
    void onRewardEarned(WatermarkRewardInfo info);
}
