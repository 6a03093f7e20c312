/*
 * A LiveData observer that maps the reported billing state onto MyApplication's tier switches. It
 * changes the tier only on a real transition between free and premium.
 */
package app.core;

import androidx.lifecycle.Observer;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * Moves the app to the premium or the free tier whenever the billing state reports a change; a
 * state that matches the current tier changes nothing.
 */
public final class PremiumStateObserver implements Observer<Object> {

    @Override
    public void onChanged(Object state) {
        // Null and values that are not Boolean are ignored, since instanceof is false for them.
        if (!(state instanceof Boolean)) {
            return;
        }
        boolean premium = (Boolean) state;
        // Compares with the current tier, so a repeated value does not switch again.
        if (premium && !MyApplication.premiumUser) {
            MyApplication.switchToPremiumTier();
        } else if (!premium && MyApplication.premiumUser) {
            MyApplication.switchToFreeTier();
        }
    }
}
