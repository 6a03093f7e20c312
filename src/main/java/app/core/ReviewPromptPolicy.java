/*
 * Decides when to request an in-app review and when to show a rate-us dialog, using counters
 * stored in a usage SharedPreferences file. setDefaults fills in the intervals and modes.
 * isReviewDue and isRateUsDue each check whether the chosen counter is a non-zero multiple of its
 * interval and was not already prompted at that count. shouldRequestReview and shouldShowRateUs
 * build on those checks and let promptMode and the location modes decide whether one prompt
 * suppresses the other. Any exception in the two should methods is reported and treated as false.
 */
package app.core;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class ReviewPromptPolicy {
    public long appCountInterval;
    /**
     * EnumOrdinals.ordinal of this value picks the counter: 0 uses the app-use count, 2 uses the
     * successful status count, and any other value uses total days used.
     */
    public int countMode;
    public long daysInterval;
    public boolean skipIfSameRateUs;
    public boolean skipIfSameReview;
    public long statusCountInterval;
    public long rateUsAppCountInterval;
    /**
     * A value of 1 lets both prompts be decided independently. A value of 2 does so only for
     * review and 3 only for rate-us. Any other value makes each prompt defer to the other.
     */
    public int promptMode;
    /**
     * When 2, shouldShowRateUs shows rate-us only if no review is due.
     */
    public int reviewMode;
    /**
     * When 2, shouldRequestReview requests a review only if rate-us is not due.
     */
    public int rateUsMode;
    public long rateUsDaysInterval;
    public long rateUsStatusCountInterval;

    public final void setDefaults() {
        // Example: counting by days with daysInterval 3, a review is due on days 3, 6, 9 and so
        // on.
        this.daysInterval = 3L;
        // With an interval of Integer.MAX_VALUE, a non-zero int counter is a multiple only when it
        // equals that maximum, so rate-us is practically never due by default.
        this.rateUsDaysInterval = 2147483647L;
        this.appCountInterval = 5L;
        this.rateUsAppCountInterval = 2147483647L;
        this.statusCountInterval = 5L;
        this.rateUsStatusCountInterval = 2147483647L;
        this.skipIfSameReview = true;
        this.skipIfSameRateUs = true;
        // The four mode fields are derived through AppUtils helpers from fixed arguments rather
        // than assigned directly.
        this.rateUsMode = AppUtils.reviewLocationFromPreference(1L, 1L);
        this.reviewMode = AppUtils.reviewLocationFromPreference(0L, 0L);
        this.promptMode = AppUtils.reviewTypeFromPreference(1L);
        this.countMode = AppUtils.reviewMetricFromPreference(0L);
    }

    public final boolean shouldRequestReview(EditStatusActivity activity) {
        try {
            int pm = this.promptMode;
            // Unless promptMode is 1 or 2, a review is withheld when rate-us is involved for the
            // current counter.
            if (pm != 2 && pm != 1) {
                if (this.rateUsMode == 2) {
                    return !isRateUsDue(activity) && isReviewDue(activity);
                }
                // Compares the current counter with the one saved at the last rate-us dialog. A
                // missing key yields Integer.MAX_VALUE, so no earlier record is matched.
                boolean appCountMatches = AppHelpers.getUseCount(activity) ==
                    activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                        .getInt("last_rate_us_dialog_app_count", Integer.MAX_VALUE);

                boolean statusCountMatches = AppHelpers.getSuccessfulStatusCount(activity) ==
                    activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                        .getInt("last_rate_us_dialog_succesful_status_count", Integer.MAX_VALUE);

                boolean alreadyShownToday = AppHelpers.isRateUsDialogShownToday(activity);
                int cMode = EnumOrdinals.ordinal(this.countMode);
                // A rate-us dialog already shown at this exact count, or today when counting by
                // days, blocks the review.
                boolean alreadyShown = cMode == 0 ? appCountMatches :
                    (cMode == 2 ? statusCountMatches : alreadyShownToday);

                return alreadyShown ? false : isReviewDue(activity);
            }
            return isReviewDue(activity);
        } catch (Exception ex) {
            ErrorReporter.getInstance().report(ex);
            return false;
        }
    }

    public final boolean shouldShowRateUs(EditStatusActivity activity) {
        try {
            int pm = this.promptMode;
            // Mirrors shouldRequestReview with the roles swapped. Unless promptMode is 1 or 3,
            // rate-us is withheld when a review was already requested at the current counter.
            if (pm != 3 && pm != 1) {
                if (this.reviewMode == 2) {
                    return !isReviewDue(activity) && isRateUsDue(activity);
                }
                boolean reviewRequestedToday = AppHelpers.isReviewRequestedToday(activity);

                // Reads the counters saved at the last review request. Missing keys default to
                // Integer.MAX_VALUE, which a normal count never equals.
                int anyAppCount = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                    .getInt("app_count_for_last_review", Integer.MAX_VALUE);
                boolean appCountMatches = AppHelpers.getUseCount(activity) == anyAppCount;

                int statusCount = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                    .getInt("succesful_status_count_for_last_review", Integer.MAX_VALUE);
                boolean statusCountMatches = AppHelpers.getSuccessfulStatusCount(activity) == statusCount;

                int cMode = EnumOrdinals.ordinal(this.countMode);
                boolean alreadyReviewed = cMode == 0 ? appCountMatches :
                    (cMode == 2 ? statusCountMatches : reviewRequestedToday);

                return alreadyReviewed ? false : isRateUsDue(activity);
            }
            return isRateUsDue(activity);
        } catch (Exception ex) {
            ErrorReporter.getInstance().report(ex);
            return false;
        }
    }

    public final boolean isReviewDue(EditStatusActivity activity) {
        // Days default to 1 when never recorded; 1 is a multiple only of an interval of 1.
        int totalDays = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
            .getInt("total_days_app_used", 1);
        int appCount = AppHelpers.getUseCount(activity);
        int statusCount = AppHelpers.getSuccessfulStatusCount(activity);
        int mode = EnumOrdinals.ordinal(this.countMode);
        long countToCheck;
        long divisor;
        boolean alreadyShown;
        // Example, counting app uses with appCountInterval 5: counts 5 and 10 are due and 7 is
        // not. Count 5 is still blocked if the last review was saved at count 5 and
        // skipIfSameReview is true.
        if (mode == 0) {
            countToCheck = appCount;
            divisor = this.appCountInterval;
            int lastAppCount = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                .getInt("app_count_for_last_review", Integer.MAX_VALUE);
            alreadyShown = AppHelpers.getUseCount(activity) == lastAppCount;
        } else if (mode == 2) {
            countToCheck = statusCount;
            divisor = this.statusCountInterval;
            int lastStatusCount = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                .getInt("succesful_status_count_for_last_review", Integer.MAX_VALUE);
            alreadyShown = AppHelpers.getSuccessfulStatusCount(activity) == lastStatusCount;
        } else {
            countToCheck = totalDays;
            divisor = this.daysInterval;
            alreadyShown = AppHelpers.isReviewRequestedToday(activity);
        }
        // A prompt already shown for the current count only blocks when skipping is enabled.
        boolean skip = this.skipIfSameReview && alreadyShown;
        // A zero count is never due, even though 0 modulo anything is 0. An interval of 0 makes
        // the modulo throw ArithmeticException, which the should methods catch and report.
        return countToCheck != 0L && countToCheck % divisor == 0L && !skip;
    }

    public final boolean isRateUsDue(EditStatusActivity activity) {
        int totalDays = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
            .getInt("total_days_app_used", 1);
        int appCount = AppHelpers.getUseCount(activity);
        int statusCount = AppHelpers.getSuccessfulStatusCount(activity);
        // Once has_rated_app is true, rate-us is never due, whatever the counters say.
        boolean hasRated = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0).getBoolean("has_rated_app", false);
        int mode = EnumOrdinals.ordinal(this.countMode);
        long countToCheck;
        long divisor;
        boolean alreadyShown;
        if (mode == 0) {
            countToCheck = appCount;
            divisor = this.rateUsAppCountInterval;
            // Compares against the counters saved for the last rate-us dialog, not for the last
            // review.
            alreadyShown = AppHelpers.getUseCount(activity) ==
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                    .getInt("last_rate_us_dialog_app_count", Integer.MAX_VALUE);
        } else if (mode == 2) {
            countToCheck = statusCount;
            divisor = this.rateUsStatusCountInterval;
            alreadyShown = AppHelpers.getSuccessfulStatusCount(activity) ==
                activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0)
                    .getInt("last_rate_us_dialog_succesful_status_count", Integer.MAX_VALUE);
        } else {
            countToCheck = totalDays;
            divisor = this.rateUsDaysInterval;
            alreadyShown = AppHelpers.isRateUsDialogShownToday(activity);
        }
        boolean skip = this.skipIfSameRateUs && alreadyShown;
        return countToCheck != 0L && countToCheck % divisor == 0L && !hasRated && !skip;
    }
}
