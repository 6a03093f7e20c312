/*
 * A single static check that all premium gates call.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * Answers whether the user may use a premium feature. Every feature follows the premium state
 * that the billing manager's confirmed purchases set.
 */
public final class PremiumAccess {
    private PremiumAccess() {
    }

    public static boolean hasAccess(PremiumFeature feature) {
        // The feature argument does not change the answer; the static flag is read on every call,
        // so a tier switch shows at once.
        return MyApplication.premiumUser;
    }
}
