// Stand-in for the ad service's reward item (no ads service here).
package o;

/**
 * The reward a rewarded ad earned.
 */
public class WatermarkRewardInfo {
    public final String type;
    public final int amount;

    public WatermarkRewardInfo(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
