/*
 * Holds review and rate-us trigger settings in public mutable fields. The constructor fills them
 * through resetToDefaults, and callers can run resetToDefaults again later to restore the
 * defaults.
 */
package app.core;

/**
 * When the app asks for an in-app review and when it shows its rate-us dialog: the days used, app
 * opens and saved statuses each needs, whether to check that one was already requested, where it
 * is shown, and the review metric and type. A new config holds the defaults, which are those of
 * the remote config defaults set in MyApplication, mapped as AppUtils maps remote values.
 */
public final class ReviewConfig {
    public long reviewDaysQuota;
    public long reviewAppOpenQuota;
    public long reviewStatusQuota;
    public long rateUsDaysQuota;
    public long rateUsAppOpenQuota;
    public long rateUsStatusQuota;
    public boolean reviewCheckAlreadyRequested;
    public boolean rateUsCheckAlreadyRequested;
    public int reviewLocation;
    public int rateUsLocation;
    public int reviewMetric;
    public int reviewType;

    public ReviewConfig() {
        resetToDefaults();
    }

    /**
     * Review after 3 days, 5 opens and 5 statuses at location 1; rate-us never by quota
     * (Integer.MAX_VALUE) at location 2; both check an earlier request; metric 2, type 2.
     */
    public final void resetToDefaults() {
        this.reviewDaysQuota = 3L;
        this.reviewAppOpenQuota = 5L;
        this.reviewStatusQuota = 5L;
        // Integer.MAX_VALUE stored in a long makes the rate-us quotas effectively unreachable
        // unless other values replace them.
        this.rateUsDaysQuota = Integer.MAX_VALUE;
        this.rateUsAppOpenQuota = Integer.MAX_VALUE;
        this.rateUsStatusQuota = Integer.MAX_VALUE;
        this.reviewCheckAlreadyRequested = true;
        this.rateUsCheckAlreadyRequested = true;
        // The location, metric and type come from AppUtils mapping functions applied to raw
        // values. The stored ints are whatever those functions return, not the literals passed
        // here.
        this.reviewLocation = AppUtils.reviewLocationFromPreference(1L, 1L);
        this.rateUsLocation = AppUtils.reviewLocationFromPreference(0L, 0L);
        this.reviewMetric = AppUtils.reviewMetricFromPreference(0L);
        this.reviewType = AppUtils.reviewTypeFromPreference(1L);
    }
}
