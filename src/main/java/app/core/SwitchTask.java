/*
 * Runs one of many unrelated deferred jobs chosen by type. Each job casts target to the class it
 * expects, so a type and target that do not match fail with ClassCastException. The jobs include
 * re-posting queue work, loading font metadata for a callback, self-rescheduling index backfill
 * and garbage collection, media graph teardown, resetting the bandwidth estimate on a network type
 * change, lifecycle pause and stop dispatch, an overlay migration, banner ad sizing, choosing a
 * landing screen from remote config, and saving a string queue to preferences. Any type without a
 * case, negatives included, runs the shop job.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.Lifecycle;
import androidx.media3.ui.PlayerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.SelectAudioActivity;
import com.brarolor.audiostatusmaker.SettingsActivity;
import com.brarolor.audiostatusmaker.SetupActivity;
import com.brarolor.audiostatusmaker.ShoppingActivity;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchTask implements Runnable {

    /**
     * Selects the job in run(); values 0 through 28 each have a case, and every other value runs
     * the shop job in default.
     */
    public final int type;
    /**
     * Object the chosen job acts on; its runtime class must match what that case casts it to.
     */
    public final Object target;

    public SwitchTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // The owner's work is not done on this thread; a new task wrapping the owner is
                // put on the owner's own queue.
                QueueOwner owner = (QueueOwner) target;
                ((TaskQueue) owner.queue).enqueue(new QueueOwnerTask(owner, 5), true);
                return;
            }

            case 1: {
                TargetingParams loader = (TargetingParams) target;
                // With no callback registered nothing would receive the result, so the font fetch
                // is skipped.
                synchronized (loader.lock) {
                    if (loader.loaderCallback == null) {
                        return;
                    }
                }
                try {
                    FontInfo result = loader.retrieveFont();
                    int resultCode = result.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code, 2 included, throws, and the catch below turns that
                    // into onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    DataRepository metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceBuilder.build(loader.context, new FontInfo[]{result}, 0);
                        MappedByteBuffer buffer = FutureUtils.mapFile(loader.context, result.uri);
                        // The metadata needs both the typeface and the mapped font file, so if
                        // either is missing the load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = DataRepository.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the earlier
                    // check, and delivery is skipped if it is null now.
                    synchronized (loader.lock) {
                        MetadataLoadCallback callback = (MetadataLoadCallback) loader.loaderCallback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs on both the success and the failure path, each time after the
                    // callback has been told.
                    loader.cleanUp();
                } catch (Throwable e) {
                    synchronized (loader.lock) {
                        MetadataLoadCallback callback = (MetadataLoadCallback) loader.loaderCallback;
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }

            case 2: {
                BackfillScheduler scheduler = (BackfillScheduler) target;
                DocumentIndexer indexer = (DocumentIndexer) scheduler.backfiller;
                // The backfill runs as one persistence transaction; the supplier's return value is
                // the count of documents written, which is only logged.
                Integer written = (Integer) indexer.persistence.runTransaction("Backfill Indexes", new IndexerSupplier(10, indexer));
                // After each pass a fresh type-2 task is queued after the backfill delay, so
                // backfill keeps repeating for as long as that queue runs its tasks.
                LogUtil.log(1, "IndexBackfiller", "Documents written: %s", written);
                ((DelayedQueue) scheduler.queue).enqueueAfterDelay(QueueTimer.INDEX_BACKFILL, DocumentIndexer.BACKFILL_DELAY_MS, new SwitchTask(2, scheduler));
                return;
            }

            case 3: {
                GcScheduler scheduler = (GcScheduler) target;
                GcStore store = (GcStore) scheduler.store;
                LruCollector collector = (LruCollector) scheduler.collector;
                store.persistence.runTransaction("Collect garbage", new GcSupplier(store, 18, collector));
                // hasRun is set, then the next collection is queued as a new type-3 task after the
                // GC delay, which makes collection a repeating cycle.
                scheduler.hasRun = true;
                ((DelayedQueue) scheduler.queue).enqueueAfterDelay(QueueTimer.GARBAGE_COLLECTION, LruCollector.GC_DELAY_MS, new SwitchTask(3, scheduler));
                return;
            }

            case 4:
                ((ProgressDialog2) target).dismissSafely();
                return;

            case 5: {
                VideoGraphRunner graph = (VideoGraphRunner) target;
                try {
                    // An Exception from the release is logged here and not rethrown.
                    graph.glObjectsProvider.release(androidx.media3.common.util.GlUtil.getDefaultEglDisplay());
                } catch (Exception e) {
                    androidx.media3.common.util.Log.e("MultiInputVG", "Error releasing GlObjectsProvider", e);
                }
                return;
            }

            case 6: {
                VideoGraphRunner graph = (VideoGraphRunner) ((ErrorReporter) target).graph;
                // Reports the end of the graph with the last presentation time it recorded.
                graph.listener.onEnded(graph.lastPresentationTimeUs);
                return;
            }

            case 7:
                updateNetworkType();
                return;

            case 8: {
                OnlineStateWatcher watcher = (OnlineStateWatcher) target;
                // The pending timer is cleared before the state is checked; the assert requires
                // the watcher to still be in state 1, and after the warning the watcher moves to
                // state 3.
                watcher.pendingTimer = null;
                Checks.hardAssert(watcher.state == 1, "Timer should be canceled if we transitioned to a different state.");
                watcher.logOfflineWarning("Backend didn't respond within 10 seconds\n");
                watcher.setState(3);
                return;
            }

            case 9: {
                ViewAnimationRunner runner = (ViewAnimationRunner) target;
                // Acts only while the runner is still running. The listener is captured before
                // cancel(), so the timeout callback is still invoked after cancelling.
                if (runner.running) {
                    TimeoutCallback callback = (TimeoutCallback) runner.listener;
                    runner.cancel();
                    try {
                        // A failure while logging is ignored so it cannot stop the callback from
                        // running.
                        CrashReporter.getInstance().log("billing: product details wait ran out");
                    } catch (Exception ignored) {
                    }
                    if (callback != null) {
                        callback.run();
                    }
                }
                return;
            }

            case 10:
                ((PreviewGlView) target).requestRender();
                return;

            case 11:
                ((ScheduledRefresher) target).refresh();
                return;

            case 12:
                ((PendingCounter) target).pendingCount--;
                return;

            case 13:
                ((UiUpdater) target).update();
                return;

            case 14:
                ((PlayerView) target).invalidate();
                return;

            case 15: {
                AppLifecycleOwner owner = (AppLifecycleOwner) target;
                LifecycleStateRegistry registry = owner.registry;
                // ON_PAUSE is sent only when resumedCount is zero, and ON_STOP only when
                // startedCount is zero and a pause was already sent, so this task never sends stop
                // before pause. For example, resumedCount 0 with startedCount 1 sends only
                // ON_PAUSE.
                if (owner.resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCount == 0 && owner.pauseSent) {
                    registry.handleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }

            case 16: {
                ProjectCleaner cleaner = (ProjectCleaner) target;
                // The shared guard is set back to false after the cleanup, whether the cleanup
                // finished or threw.
                AtomicBoolean running = ProjectCleaner.secondaryGuard;
                try {
                    // background thread priority
                    android.os.Process.setThreadPriority(10);
                    // The cleanup receives the current wall-clock time in milliseconds.
                    cleaner.runGuardedCleanup(System.currentTimeMillis());
                } catch (Throwable e) {
                    try {
                        // Reporting errors are swallowed too, so the guard reset below still runs.
                        CrashReporter.getInstance().recordException(e);
                    } catch (Throwable ignored) {
                    }
                }
                running.set(false);
                return;
            }

            case 17:
                ((PendingReload) target).reload();
                return;

            case 18: {
                Session session = ((SessionOwner) target).session;
                // Only hands the session work to the session's executor; the work runs there, not
                // on this thread.
                session.executor.execute(new SessionTask(15, session));
                return;
            }

            case 19:
                StatusUpdater.refresh((StatusUpdater) target);
                return;

            case 20: {
                SnackbarCallback callback = (SnackbarCallback) target;
                // One-element array so the row callback can set the flag from inside forEach.
                Boolean[] found = {Boolean.FALSE};
                SqlStore store = (SqlStore) callback.store;
                store.query("SELECT migration_name FROM data_migrations").forEach(new MigrationRowCallback(1, found));
                // Overlays are rebuilt only if the row callback set the flag; afterwards the
                // BUILD_OVERLAYS row is deleted from the migration table.
                if (found[0]) {
                    HashSet<String> userIds = new HashSet<>();
                    // Collects each distinct uid that has a mutation queue; try-with-resources
                    // closes the cursor even if a read throws.
                    try (Cursor cursor = store.query("SELECT DISTINCT uid FROM mutation_queues").openCursor()) {
                        while (cursor.moveToNext()) {
                            userIds.add(cursor.getString(0));
                        }
                    }
                    DocumentView documentCache = store.documentCache;
                    // For each user, the keys touched by all of that user's mutation batches are
                    // gathered, their current documents loaded from the cache, and overlays
                    // recalculated and saved for them.
                    for (String uid : userIds) {
                        UserKey user = new UserKey(uid);
                        UserMutationQueue mutationQueue = store.getMutationQueue(user, store.getIndexManager(user));
                        Set keys = new HashSet<>();
                        ArrayList batches = (ArrayList) mutationQueue.getAllBatches();
                        int size = batches.size();
                        for (int i = 0; i < size; i++) {
                            keys.addAll(((MutationBatchEntry) batches.get(i)).getKeys());
                        }
                        OverlayCache overlays = store.getOverlayCache(user);
                        new DocumentView(documentCache, mutationQueue, overlays, store.getIndexManager(user)).recalculateAndSave(documentCache.getAll(keys));
                    }
                    store.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                }
                return;
            }

            case 21: {
                SelectAudioActivity activity = (SelectAudioActivity) target;
                // No ad is sized or loaded once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    BannerAdView adView = activity.adView;
                    if (adView != null) {
                        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                        float density = displayMetrics.density;
                        float width = activity.adContainer.getWidth();
                        // The adaptive width is in dp: the container width, or the screen width
                        // when the container reports 0, divided by density. For example, 1080 px
                        // at density 2.75 gives 392.
                        adView.setAdSize(AdSizes.anchoredAdaptive(activity, (int) ((width == 0.0F ? displayMetrics.widthPixels : width) / density)));
                        AdRequestBuilder builder = new AdRequestBuilder(0);
                        BannerAdRequest request = new BannerAdRequest(builder);
                        activity.adView.loadAd(request);
                    }
                }
                return;
            }

            case 22: {
                AudioListFragment fragment = (AudioListFragment) target;
                if (fragment.isAdded() && fragment.viewModel != null && ContextChecks.isUsable(fragment.getContext())) {
                    fragment.viewModel.loadAudio(fragment.requireContext());
                }
                return;
            }

            case 23:
                // single opaque black pixel
                ((SequenceLoader) target).pushBitmap(Bitmap.createBitmap(new int[]{-16777216}, 1, 1, Bitmap.Config.ARGB_8888));
                return;

            case 24:
                ((QueuedAction) target).perform();
                return;

            case 25: {
                LoaderSwitcher switcher = (LoaderSwitcher) target;
                try {
                    if (!switcher.loader.released) {
                        switcher.loader.finishCurrent();
                        switcher.totalDurationUs += switcher.loader.currentDurationUs;
                        switcher.loader.currentLoader.release();
                        SequenceLoader loader = switcher.loader;
                        loader.currentStarted = false;
                        int index = ++loader.currentIndex;
                        ItemList items = loader.items;
                        if (index == items.count) {
                            // wrap around to the first item
                            loader.currentIndex = 0;
                            loader.loopCount++;
                        }
                        SequenceItem item = (SequenceItem) items.get(loader.currentIndex);
                        LoaderFactory factory = (LoaderFactory) loader.loaderFactory;
                        Looper looper = Looper.myLooper();
                        loader.currentLoader = factory.create(item, looper, loader, loader.loaderSettings);
                        switcher.loader.currentLoader.start();
                    }
                } catch (RuntimeException e) {
                    switcher.loader.onError(ExportFailure.of(1000, e));
                }
                return;
            }

            case 26: {
                SettingsActivity activity = (SettingsActivity) target;
                // Same banner sizing and loading as type 21, applied to the settings screen's ad
                // view and container.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    BannerAdView adView = activity.adView;
                    if (adView != null) {
                        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                        float density = displayMetrics.density;
                        float width = activity.adContainer.getWidth();
                        adView.setAdSize(AdSizes.anchoredAdaptive(activity, (int) ((width == 0.0F ? displayMetrics.widthPixels : width) / density)));
                        AdRequestBuilder builder = new AdRequestBuilder(0);
                        BannerAdRequest request = new BannerAdRequest(builder);
                        activity.adView.loadAd(request);
                    }
                }
                return;
            }

            case 27: {
                SetupActivity activity = (SetupActivity) target;
                boolean hasCreation = false;
                try {
                    // If the project check throws, the error is ignored and hasCreation stays
                    // false.
                    hasCreation = ProjectCleaner.getInstance(activity.getApplicationContext()).hasActiveProjects();
                } catch (Exception ignored) {
                }
                LandingConfig config;
                try {
                    RemoteConfigValue value = FirebaseRemoteConfig.getInstance().g.getValue("landing_surface");
                    // Source 0 falls back to mode auto, not marked as remote. Otherwise the value
                    // is trimmed and lower-cased, and any unrecognized result becomes auto.
                    if (value.source == 0) {
                        config = new LandingConfig("auto", false);
                    } else {
                        String raw = value.asString();
                        String normalized = StringUtils2.trim(raw).toString().toLowerCase(Locale.ROOT);
                        if (!LandingSurfaces.isKnown(normalized)) {
                            normalized = "auto";
                        }
                        // report an unknown remote value only once
                        if (normalized.equals("auto") && !LandingSurfaces.isKnown(raw) && !LandingSurfaces.unknownValueReported) {
                            LandingSurfaces.unknownValueReported = true;
                            CrashReporter.getInstance().recordException(new IllegalArgumentException("Unknown landing_surface value, using auto: '"
                                    + raw + "'"));
                        }
                        // fromRemote is true only when the source is 2.
                        config = new LandingConfig(normalized, value.source == 2);
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    config = new LandingConfig("auto", false);
                }
                String mode = config.mode;
                boolean firstAfterUpdate = UpdateTracker.isFirstLaunchAfterUpdate(activity.getApplicationContext());
                String surface = "editor";
                String reason;
                // The reason is chosen apart from the surface: first_after_update outranks
                // has_creation, which outranks no_creation.
                if (firstAfterUpdate) {
                    reason = "first_after_update";
                } else if (hasCreation) {
                    reason = "has_creation";
                } else {
                    reason = "no_creation";
                }
                // Mode editor always lands on editor. Mode dashboard picks dashboard when there is
                // a creation or this is the first launch after an update. Any other mode, auto
                // included, needs a creation and a launch that is not the first after an update;
                // auto with a creation right after an update gives editor.
                if (!mode.equals("editor") && (mode.equals("dashboard") ? hasCreation || firstAfterUpdate : hasCreation && !firstAfterUpdate)) {
                    surface = "dashboard";
                }
                Context applicationContext = activity.getApplicationContext();
                boolean fromRemote = config.fromRemote;
                // Analytics and crash-reporter failures are each caught, so the landing still goes
                // ahead.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("surface", surface);
                    bundle.putString("reason", reason);
                    bundle.putString("rc_source", fromRemote ? "remote" : "default");
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("home_landed", bundle);
                } catch (Exception e) {
                    AnalyticsHelper.logError(e);
                }
                try {
                    CrashReporter reporter = CrashReporter.getInstance();
                    reporter.setKey("landing_surface", surface);
                    reporter.setKey("landing_reason", reason);
                    reporter.setKey("landing_mode", mode);
                    reporter.log("landing: " + surface + " (" + reason + ", mode=" + mode + ")");
                } catch (Exception ignored) {
                }
                boolean showDashboard = surface.equals("dashboard");
                // The chosen surface is handed to the UI thread as a flag that is true only for
                // dashboard.
                activity.runOnUiThread(new LaunchRunnable(1, activity, showDashboard));
                return;
            }

            case 28:
                saveQueue();
                return;

            default: {
                ShoppingActivity activity = (ShoppingActivity) target;
                ShopState shopState = activity.shopState;
                // The busy flag is cleared only when a shop state exists and the activity is not
                // locked.
                if (shopState != null && !activity.locked) {
                    shopState.busy = false;
                }
                return;
            }
        }
    }

    private void updateNetworkType() {
        NetworkTypeObserver s = (NetworkTypeObserver) target;
        // When the reference yields no listener, nothing is updated.
        NetworkTypeListener listener = s.listenerRef.get();
        if (listener != null) {
            int type = s.typeSource.getNetworkType();
            BandwidthEstimator meter = listener.meter;
            // Every read and write of the meter below happens while holding the meter's own
            // monitor.
            synchronized (meter) {
                // Once a type has been set, later changes are ignored unless the meter is set to
                // reset on a type change.
                if (meter.networkType != 0 && !meter.resetOnNetworkTypeChange) {
                    return;
                }
                // Nothing changes if the type is the same and the country is already known.
                if (meter.networkType == type && meter.countryCode != null) {
                    return;
                }
                meter.networkType = type;
                // The new type is stored, but for types 0, 1 and 8 the estimate and the sample
                // state are left as they are.
                if (type == 1 || type == 0 || type == 8) {
                    return;
                }
                // The country is resolved only once. It prefers the network's ISO code and
                // otherwise uses the default locale's country, upper-cased.
                if (meter.countryCode == null) {
                    Context context = meter.context;
                    String country;
                    TelephonyManager tm = context != null ? (TelephonyManager) context.getSystemService("phone") : null;
                    String networkCountryIso = tm != null ? tm.getNetworkCountryIso() : null;
                    if (!TextUtils.isEmpty(networkCountryIso)) {
                        country = com.google.common.base.Ascii.toUpperCase(networkCountryIso);
                    } else {
                        country = com.google.common.base.Ascii.toUpperCase(Locale.getDefault().getCountry());
                    }
                    meter.countryCode = country;
                }
                meter.bitrateEstimate = meter.getInitialBitrateEstimate(type);
                meter.clock.getClass();
                long now = SystemClock.elapsedRealtime();
                // Elapsed time counts only while at least one stream is active and is 0 otherwise.
                // The pending sample is reported with the new estimate before the byte and time
                // counters and the percentile window are reset.
                int elapsedMs = meter.streamCount > 0 ? (int) (now - meter.sampleStartTimeMs) : 0;
                meter.maybeNotifyBandwidthSample(meter.sampleBytes, meter.bitrateEstimate, elapsedMs);
                meter.sampleStartTimeMs = now;
                meter.sampleBytes = 0;
                meter.totalBytes = 0;
                meter.totalElapsedMs = 0;
                SlidingPercentileWindow estimator = meter.percentileWindow;
                ((ArrayList) estimator.samples).clear();
                estimator.sortOrder = -1;
                estimator.nextIndex = 0;
                estimator.totalWeight = 0;
            }
        }
    }

    private void saveQueue() {
        PrefsQueue tracker = (PrefsQueue) target;
        // Holds the deque's lock for the whole time the queue is turned into one string and
        // written.
        synchronized ((ArrayDeque) tracker.items) {
            SharedPreferences.Editor editor = ((SharedPreferences) tracker.preferences).edit();
            String key = (String) tracker.queueKey;
            StringBuilder builder = new StringBuilder();
            for (String str : (ArrayDeque<String>) tracker.items) {
                // Every item is followed by the separator, the last one included; items a and b
                // with separator "," give "a,b,".
                builder.append(str).append((String) tracker.separator);
            }
            // commit() writes synchronously, and the lock is still held while it does.
            editor.putString(key, builder.toString()).commit();
        }
    }
}
