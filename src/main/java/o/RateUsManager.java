/*
 * Reads usage counters and flags from a private preferences file and answers, for each prompt,
 * whether it may show now. The rate dialog and the in-app review each keep their own set of
 * counters, picked by a key suffix. The state and the two triggers are only held and returned, and
 * the class never writes the preferences.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the editor asks for a rating: the app's rate dialog after enough launches, picks or
 * saves, until the user rated; the store's in-app review the same way, at most once a week.
 */
public class RateUsManager {
    private static final String PREFS = "com.brarolor.audiostatusmaker.usage";
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    private final RateUsState state;
    private final RateUsTrigger rateDialogTrigger;
    private final RateUsTrigger inAppReviewTrigger;

    public RateUsManager(RateUsState state, RateUsTrigger rateDialogTrigger, RateUsTrigger inAppReviewTrigger) {
        this.state = state;
        this.rateDialogTrigger = rateDialogTrigger;
        this.inAppReviewTrigger = inAppReviewTrigger;
    }

    /** Which prompt is tried first. */
    public RateUsState getState() {
        return state;
    }

    public RateUsTrigger getRateDialogTrigger() {
        return rateDialogTrigger;
    }

    public RateUsTrigger getInAppReviewTrigger() {
        return inAppReviewTrigger;
    }

    /**
     * Once rate_clicked is true, the dialog never shows again, whatever the counters say.
     */
    public boolean shouldShowRateDialog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return !prefs.getBoolean("rate_clicked", false) && enoughUse(prefs, "rate");
    }

    public boolean shouldShowInAppReview(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, so the first check always passes the week test. WEEK_MS
        // is 604,800,000 ms.
        long last = prefs.getLong("last_review_request_at", 0L);
        return System.currentTimeMillis() - last >= WEEK_MS && enoughUse(prefs, "review");
    }

    /** Five launches, three picks or two saved statuses since the prompt's counters were reset. */
    private static boolean enoughUse(SharedPreferences prefs, String suffix) {
        // Any one threshold is enough. Four launches with three picks passes, but four launches
        // with one pick and one save does not.
        return prefs.getInt("launch_count_" + suffix, 0) >= 5 || prefs.getInt("media_pick_count_" + suffix, 0) >= 3
                || prefs.getInt("status_save_count_" + suffix, 0) >= 2;
    }
}
