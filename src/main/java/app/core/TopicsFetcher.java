/*
 * Fetches ad-personalization topics from TopicsManager, but only after a chain of gates: the
 * topics flag, stored consent, settings mode, client and SDK versions and a package allowlist. Any
 * failing gate returns an already completed TopicsResult("", -1, 2). When all pass, the manager's
 * future is given a timeout, mapped by TopicsMapper.TO_RESULT on the executor, and on any
 * Throwable handed to FallbackFunction; the whole chain is then bounded by the same timeout again.
 * Every flag is read from ConfigHolder.INSTANCE.flagStore on each call, so flag changes take
 * effect on the next fetch.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TopicsFetcher implements TopicsProvider {
    public final FutureExecutor executor;
    public final AppInfo2 settings;
    public final TopicsStorage storage;
    public final Context context;
    /**
     * Schedules both timeouts in fetchTopics.
     */
    public final ScheduledExecutorService scheduler;
    public final SessionConfig logger;
    public final TopicsManager topicsManager;

    @Override
    public final int getRank() {
        return 56;
    }

    public TopicsFetcher(TopicsStorage topicsStorage, Context context, FutureExecutor backgroundExecutor, ScheduledExecutorService scheduledExecutorService, TopicsManager topicsManager, AppInfo2 appInfoImpl, SessionConfig logger) {
        this.storage = topicsStorage;
        this.context = context;
        this.executor = backgroundExecutor;
        this.scheduler = scheduledExecutorService;
        this.topicsManager = topicsManager;
        this.settings = appInfoImpl;
        this.logger = logger;
    }

    @Override
    public final ListenableFuture fetchTopics() {
        if (((Boolean) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_ENABLED)).booleanValue()) {
            // Called before the lock is taken and the preferences are read.
            this.storage.ensureLoaded();
            boolean personalizationAllowed;
            // consent is only honoured while it has not expired
            synchronized (this.storage.lock) {
                SharedPreferences preferences = this.storage.preferences;
                // Missing keys default to an expiry of 0 and to false, so with no stored consent
                // the check always fails.
                personalizationAllowed = preferences != null
                        && preferences.getLong("topics_consent_expiry_time_ms", 0L) >= System.currentTimeMillis()
                        && this.storage.preferences.getBoolean("is_topics_ad_personalization_allowed", false)
                        && !this.storage.restricted;
            }
            if (personalizationAllowed) {
                // With the mode check flag on, a settings mode of 2 blocks the fetch.
                if (((Boolean) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_MODE_CHECK_ENABLED)).booleanValue() && this.settings.params.mode == 2) {
                    return FutureUtils.immediateFuture(new TopicsResult("", -1, 2));
                }
                // Both the client build version and the device SDK level must reach their flag
                // minimums.
                if (this.logger.buildVersion < (Integer) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_MIN_CLIENT_VERSION) || Build.VERSION.SDK_INT < (Integer) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_MIN_SDK)) {
                    return FutureUtils.immediateFuture(new TopicsResult("", -1, 2));
                }
                if ((Boolean) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_PACKAGE_ALLOWLIST_ENABLED)) {
                    String allowedPackages = (String) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_PACKAGE_ALLOWLIST);
                    // An empty allowlist blocks every app; entries are matched exactly after
                    // splitting on commas, so "a.b, c.d" does not match "c.d" because of the
                    // space.
                    if (TextUtils.isEmpty(allowedPackages) || !Arrays.asList(allowedPackages.split(",")).contains(this.context.getPackageName())) {
                        return FutureUtils.immediateFuture(new TopicsResult("", -1, 2));
                    }
                }
                ListenableFuture topicsFuture;
                // A synchronous exception from getTopics or withTimeout becomes a failed future,
                // so it reaches the fallback below instead of escaping the method.
                try {
                    topicsFuture = this.topicsManager.getTopics(false);
                    topicsFuture = FutureUtils.withTimeout(topicsFuture, (long) ((Integer) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_TIMEOUT_MS)).intValue(), TimeUnit.MILLISECONDS, this.scheduler);
                } catch (Exception e) {
                    topicsFuture = FutureUtils.immediateFailedFuture(e);
                }
                // Failures from fetching, the first timeout or the mapping all go to
                // FallbackFunction(10, this) on the executor.
                CatchingFuture fallbackFuture = FutureUtils.catching(FutureUtils.transform(FutureCompat.from(topicsFuture), TopicsMapper.TO_RESULT, this.executor), Throwable.class, new FallbackFunction(10, this), this.executor);
                // The second timeout also bounds the mapping and fallback steps, using the same
                // flag value.
                return FutureUtils.withTimeout(fallbackFuture, (long) ((Integer) ConfigHolder.INSTANCE.flagStore.get(FlagKeys.TOPICS_TIMEOUT_MS)).intValue(), TimeUnit.MILLISECONDS, this.scheduler);
            }
        }
        // Reached when the topics flag is off or the consent check fails.
        return FutureUtils.immediateFuture(new TopicsResult("", -1, 2));
    }
}
