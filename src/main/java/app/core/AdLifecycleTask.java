/*
 * Full-screen ad callback that serves four kinds of ad with one class: mode picks how the untyped
 * target is cast, 0 for an AppOpenAdManager, 1 for an InterstitialCallback, 2 for a
 * RewardedCallback, and 3, set by the adapter constructor, for an InterstitialListener treated as
 * a MediationListener. When an ad is shown, it records the last full-screen time, logs analytics
 * and updates usage counters in the shared usage preferences. When an ad is dismissed or fails to
 * show, it clears the held ad and, if the screen is still alive, hides the loading state and
 * resumes the editor flow. The app-open path also sets the shared AppOpenAdManager.isShowingAd
 * flag to true when shown and back to false when dismissed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.Calendar;

public final class AdLifecycleTask extends FullScreenCallback {
    /**
     * Selects the branch in every callback; values other than 0, 1 and 2 fall to the default
     * branch, which handles mediation listeners.
     */
    public final int mode;
    /**
     * Cast on use to the type that mode implies, so a mismatched pair throws ClassCastException at
     * the first callback that casts it.
     */
    public final Object target;

    public AdLifecycleTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The adapter argument is not kept; only the listener is stored, under mode 3.
     */
    public AdLifecycleTask(AbstractAdViewAdapter adapter, InterstitialListener listener) {
        this.mode = 3;
        this.target = listener;
    }

    private final void noOp() {}

    @Override
    public final void onAdShowed() {
        int showsToday;
        switch (this.mode) {
            case 0:
                Context context = ((AppOpenAdManager) this.target).context;
                AppOpenAdManager.isShowingAd = true;
                try {
                    AppHelpers.setLastFullscreenAdShownAt(context, System.currentTimeMillis());
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0);
                    long savedDayKey = sharedPreferences.getLong("app_open_shows_day_key", -1L);
                    Calendar calendar = Calendar.getInstance();
                    // The day key is year*1000 plus day of year, so day 45 gives year*1000+45. A
                    // stored key that differs means a new day, and the count restarts at 1.
                    long todayKey = (calendar.get(1) * 1000) + calendar.get(6);
                    if (savedDayKey == todayKey) {
                        showsToday = 1 + sharedPreferences.getInt("app_open_shows_today", 0);
                    } else {
                        showsToday = 1;
                    }
                    // apply() writes in the background; any Exception here goes to the error
                    // reporter, so a preference failure does not interrupt the show callback.
                    sharedPreferences.edit().putLong("app_open_shows_day_key", todayKey).putInt("app_open_shows_today", showsToday).apply();
                    break;
                } catch (Exception e) {
                    ErrorReporter.getInstance().recordException(e);
                    break;
                }
            case 1:
                AnalyticsEvents.logAdShowSucceeded(((InterstitialCallback) this.target).activity, "interstitial", ((InterstitialCallback) this.target).activity.interstitialPlacement);
                // Counting window in milliseconds: 90000 unless MyApplication.imageConfig is set,
                // in which case its value is used; a failure while reading it keeps 90000.
                long windowMillis = 90000;
                try {
                    ImageConfig config = MyApplication.imageConfig;
                    if (config != null) {
                        windowMillis = config.interstitialWindowMillis;
                    }
                } catch (Exception ignored) {
                }
                try {
                    AppHelpers.setLastFullscreenAdShownAt(((InterstitialCallback) this.target).activity, System.currentTimeMillis());
                } catch (Exception e) {
                    ((InterstitialCallback) this.target).activity.crashLogger.recordException(e);
                }
                try {
                    Context prefsContext = ((InterstitialCallback) this.target).activity;
                    SharedPreferences usagePrefs = prefsContext.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0);
                    long now = System.currentTimeMillis();
                    // Example with a 90000 window: start 1000000 and count 2, with now at 1050000,
                    // is 50000 into the window, so the start stays and the count becomes 3. At now
                    // 1100000 the gap is 100000, so the start becomes 1100000 and the count 1. A
                    // window of 0 or less restarts on every show.
                    long windowStart = usagePrefs.getLong("int_ad_window_start", 0L);
                    int windowCount = usagePrefs.getInt("int_ad_window_count", 0);
                    // Inside the current window the start is kept and the count grows; otherwise a new window starts now.
                    if (windowMillis <= 0 || now - windowStart > windowMillis) {
                        windowCount = 0;
                    } else {
                        now = windowStart;
                    }
                    usagePrefs.edit().putLong("int_ad_window_start", now).putInt("int_ad_window_count", windowCount + 1).apply();
                } catch (Exception e) {
                    ((InterstitialCallback) this.target).activity.crashLogger.recordException(e);
                }
                ((InterstitialCallback) this.target).activity.interstitialAd = null;
                break;
            case 2:
                EditStatusActivity activity = ((RewardedCallback) this.target).activity;
                String placement = activity.rewardedPlacement;
                // A null placement is logged as unspecified, so analytics receives a non-null
                // value.
                if (placement == null) {
                    placement = "unspecified";
                }
                AnalyticsEvents.logAdShowSucceeded(activity, "rewarded", placement);
                try {
                    AppHelpers.setLastFullscreenAdShownAt(((RewardedCallback) this.target).activity, System.currentTimeMillis());
                } catch (Exception e) {
                    ((RewardedCallback) this.target).activity.crashLogger.recordException(e);
                }
                ((RewardedCallback) this.target).activity.rewardedAd = null;
                break;
            default:
                // Mode 3 forwards the opened event to the remote listener after the main-thread
                // check; a RemoteException is logged as a warning and not rethrown.
                MediationListener listener = (MediationListener) ((InterstitialListener) this.target);
                listener.getClass();
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                FutureUtils.logInfo("Adapter called onAdOpened.");
                try {
                    ((RemoteAdListener) listener.remoteListener).onAdOpened();
                    break;
                } catch (RemoteException e) {
                    FutureUtils.logWarning("#007 Could not call remote method.", e);
                    break;
                }
        }
    }

    @Override
    public void onAdClicked() {
        // Only logs the click with ad kind and placement; mode 3 has no case and does nothing.
        switch (this.mode) {
            case 0:
                AnalyticsEvents.logAdClicked(((AppOpenAdManager) this.target).context, "app_open", "app_open");
                break;
            case 1:
                AnalyticsEvents.logAdClicked(((InterstitialCallback) this.target).activity.getApplicationContext(), "interstitial", ((InterstitialCallback) this.target).activity.interstitialPlacement);
                break;
            case 2:
                AnalyticsEvents.logAdClicked(((RewardedCallback) this.target).activity.getApplicationContext(), "rewarded", ((RewardedCallback) this.target).activity.rewardedPlacement);
                break;
        }
    }

    @Override
    public final void onAdDismissed() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) target;
                // The held ad is dropped and the shared flag reset first; if isAdAvailable then
                // reports false, a ReadyTask for this manager is handed to
                // StartupInitializer.postWhenReady.
                manager.loadedAd = null;
                AppOpenAdManager.isShowingAd = false;
                if (!manager.isAdAvailable()) {
                    StartupInitializer.postWhenReady(new ReadyTask(manager, 0));
                }
                break;
            case 1:
                InterstitialCallback interstitialCallback = (InterstitialCallback) target;
                // A finishing or destroyed activity is left alone, so no UI call is made on a dead
                // screen.
                if (!interstitialCallback.activity.isFinishing() && !interstitialCallback.activity.isDestroyed()) {
                    EditStatusActivity activity = interstitialCallback.activity;
                    int screenId = EditStatusActivity.SCREEN_ID;
                    activity.hideInterstitialLoading();
                    interstitialCallback.activity.continueAfterInterstitial();
                    break;
                }
                break;
            case 2:
                RewardedCallback rewardedCallback = (RewardedCallback) target;
                if (!rewardedCallback.activity.isFinishing() && !rewardedCallback.activity.isDestroyed()) {
                    EditStatusActivity rewardedActivity = rewardedCallback.activity;
                    int rewardedScreenId = EditStatusActivity.SCREEN_ID;
                    rewardedActivity.refreshWatermark();
                    rewardedCallback.activity.hideRewardedLoading();
                    // The watermark dialog opens only when the config enables the pro watermark
                    // and no interstitial is pending; the flag is then written false.
                    if (MyApplication.proWatermarkEnabledInConfig() && !MyApplication.interstitialPending) {
                        MyApplication.interstitialPending = false;
                        EditStatusActivity watermarkActivity = rewardedCallback.activity;
                        watermarkActivity.watermarkDialog.show(watermarkActivity);
                        break;
                    }
                }
                break;
            default:
                // Mode 3 forwards the closed event the same way onAdShowed's mode 3 path forwards
                // the opened one.
                MediationListener listener = (MediationListener) target;
                listener.getClass();
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                FutureUtils.logInfo("Adapter called onAdClosed.");
                try {
                    ((RemoteAdListener) listener.remoteListener).onAdClosed();
                    break;
                } catch (RemoteException e) {
                    FutureUtils.logWarning("#007 Could not call remote method.", e);
                    break;
                }
        }
    }

    @Override
    public void onAdFailedToShow() {
        // A failed app-open show takes no action here, and mode 3 has no case at all.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                EditStatusActivity activity = ((InterstitialCallback) this.target).activity;
                // The failed ad is dropped before the liveness check, so it is cleared even when
                // the activity is gone; a live activity then continues as after a dismissal.
                activity.interstitialAd = null;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.hideInterstitialLoading();
                    activity.continueAfterInterstitial();
                    break;
                }
                break;
            case 2:
                EditStatusActivity rewardedActivity = ((RewardedCallback) this.target).activity;
                rewardedActivity.rewardedAd = null;
                if (!rewardedActivity.isFinishing() && !rewardedActivity.isDestroyed()) {
                    // Unlike the dismiss path, the user is told the rewarded ad was not ready, and
                    // the watermark is refreshed only when the dialog is shown.
                    Toast.makeText(rewardedActivity, rewardedActivity.getString(R.string.rewarded_ad_not_ready), Toast.LENGTH_SHORT).show();
                    rewardedActivity.hideRewardedLoading();
                    if (MyApplication.proWatermarkEnabledInConfig() && !MyApplication.interstitialPending) {
                        MyApplication.interstitialPending = false;
                        rewardedActivity.watermarkDialog.show(rewardedActivity);
                        rewardedActivity.refreshWatermark();
                        break;
                    }
                }
                break;
        }
    }
}
