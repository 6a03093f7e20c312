/*
 * Bundles many small callbacks into one object. Each constructor stores an owner, a data value and
 * a kind code, and each interface method casts owner and data to the types its handler expects
 * before running that handler. Several methods switch on kind to choose between handlers that
 * share one interface: apply, onImageLoaded, loadRewardedAd, get, buildComponent, onComplete and
 * continueWith. The other methods ignore kind, so a task has to be built with the owner and data
 * types that the invoking interface method expects, or the casts throw ClassCastException. Shared
 * state lives only in the owner and data objects, such as the cached ad ID, the progress timestamp
 * array and the pending map, and some handlers guard it with synchronized blocks.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Trace;
import android.util.SparseArray;
import android.view.View;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Small callback object that dispatches on {@link #kind} to one of several handlers,
 * using {@link #owner} and {@link #data} as the captured values.
 */
public final class DispatchTask5 implements ValueConsumer, SoundFile.ProgressListener, JsonResponseHandler, Mapper, ResultCallback4,
        ItemBinder, CodecScorer, Cleaner, SnapshotSource, Loader, Responder, Supplier2, StateListener, ClickHandler, Mutator,
        ViewBinder, Formatter, CompleteListener {
    /**
     * Picks the handler inside the methods that switch on it. The values matched here are 0, 2, 4,
     * 5, 6, 11, 14, 16, 18 and 23, and any other value, such as the 22 set by the second
     * constructor, falls to each switch's default branch.
     */
    public final int kind;
    /**
     * Second captured value. Its type depends on kind and on the interface method invoked, for
     * example a long[] holding the last update time for reportProgress, or a Mapper2 for the
     * default branch of continueWith.
     */
    public final Object data;
    /**
     * First captured value, usually the object the handler acts on, cast afresh by each handler to
     * the type it needs.
     */
    public final Object owner;

    /**
     * No check ties kind to the types of owner and data, so a mismatch shows up only as a cast
     * failure when a handler runs.
     */
    public DispatchTask5(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Builds the task with kind 22, which continueWith routes to its default branch. There str is
     * the key removed from mapper2.pending once the task completes.
     */
    public DispatchTask5(String str, Mapper2 mapper2) {
        this.kind = 22;
        this.data = mapper2;
        this.owner = str;
    }

    /**
     * Logs an interstitial impression. The ID comes from adIdCache.cachedId when it is already
     * set; otherwise it is requested from the service while holding the cache's monitor and then
     * cached.
     */
    private final void loadInterstitialAd(AdRevenue ad) {
        String str;
        AdHost adHost = (AdHost) this.owner;
        InterstitialAdImpl adIdCache = (InterstitialAdImpl) this.data;
        Context applicationContext = adHost.activity.getApplicationContext();
        AtomicReference<String> atomicReference = adIdCache.cachedId;
        // Fast path. Once any value has been stored, including the empty string, no remote call is
        // made again.
        if (atomicReference.get() != null) {
            str = atomicReference.get();
        } else {
            // Locking on the cache object makes concurrent first requests run one at a time.
            synchronized (adIdCache) {
                String str2 = null;
                try {
                    str2 = adIdCache.service.requestId();
                } catch (RemoteException e) {
                    // A failed remote call is only logged and leaves str2 null, so the failure is
                    // cached below as an empty string instead of being thrown to the caller.
                    FutureUtils.logError("#007 Could not call remote method.", e);
                }
                if (str2 == null) {
                    // Storing an empty string instead of null marks the lookup as done, so later
                    // calls take the fast path without retrying the service.
                    adIdCache.cachedId.set("");
                } else {
                    adIdCache.cachedId.set(str2);
                }
                str = atomicReference.get();
            }
        }
        // The host activity is cast to EditStatusActivity to read its interstitial ad unit ID, so
        // this handler only works when the host is that activity.
        AnalyticsEvents.logAdImpression(applicationContext, "interstitial", str, ((EditStatusActivity) adHost.activity).interstitialAdUnitId, ad);
    }

    /**
     * Records the outcome of a fetch in the retry store and returns the same result unchanged, so
     * the continuation chain goes on with it.
     */
    private final Object recordFetchResult(PendingResult pendingResult) {
        BackoffPolicy backoffPolicy = (BackoffPolicy) this.owner;
        Date date = (Date) this.data;
        if (pendingResult.isSuccessful()) {
            RetryStore retryStore = backoffPolicy.retryStore;
            synchronized (retryStore.lock) {
                // Status -1 is written on success together with the time from the Date captured
                // when the task was built, not the completion time. The lock keeps both values
                // written as one edit.
                retryStore.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = pendingResult.getException();
            // A failed result that carries no exception records nothing.
            if (exception != null) {
                // Non-retryable failures are counted separately from ordinary failures.
                if (exception instanceof NonRetryableException) {
                    backoffPolicy.retryStore.recordNonRetryableFailure();
                } else {
                    backoffPolicy.retryStore.recordFailure();
                }
            }
        }
        return pendingResult;
    }

    /**
     * Reads the connection produced by the earlier task. On HTTP 200 it sets the client's state to
     * 8, updates the cache store and commits the parsed response. Every exit then disconnects,
     * clears the in-progress flag and records success or failure, and the try's normal exit and
     * both catch blocks repeat that bookkeeping.
     */
    private final Object handleConnectionResult(PendingResult pendingResult) {
        ConnectionClient connectionClient = (ConnectionClient) this.owner;
        PendingResult pendingResult2 = (PendingResult) this.data;
        HttpURLConnection httpURLConnection = null;
        Integer num = null;
        boolean z = false;
        boolean z2;
        int responseCode;
        try {
            // A failed upstream task is turned into an IOException so it takes the same cleanup
            // path as a network error.
            if (!pendingResult2.isSuccessful()) {
                Exception exception = pendingResult2.getException();
                throw new IOException(exception);
            }
            connectionClient.setFetchInProgress(true);
            httpURLConnection = (HttpURLConnection) pendingResult2.getResult();
            responseCode = httpURLConnection.getResponseCode();
            // num stays null until a response code has been read, and the catch blocks use that to
            // tell whether the server answered at all.
            num = responseCode;
            if (responseCode == 200) {
                synchronized (connectionClient) {
                    connectionClient.state = 8;
                }
                // The cache store is updated with 0 and the fallback value only on a 200 reply,
                // before the parsed response is committed.
                connectionClient.cacheStore.update(0, RetryStore.FALLBACK);
                connectionClient.parseResponse(httpURLConnection).commit();
            }
        } catch (IOException unused) {
            ConnectionClient.disconnect(httpURLConnection);
            connectionClient.setFetchInProgress(false);
            // With no status code, or with one that shouldRecordFetchTime accepts, the fetch time
            // is stamped and success is recorded. For example, an IOException thrown before
            // getResponseCode returns leaves num null and counts as a recorded fetch.
            if (num == null || ConnectionClient.shouldRecordFetchTime(num)) {
                z = true;
            }
            if (z) {
                connectionClient.clock.getClass();
                connectionClient.setLastFetchTime(new Date(System.currentTimeMillis()));
            }
            // When z is false, num is known to be non-null, so the unboxing here and below cannot
            // throw.
            if (z || num.intValue() == 200) {
                connectionClient.recordSuccess();
            } else {
                String format3 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                if (num.intValue() == 403) {
                    // For 403 the server's error body replaces the generic message.
                    format3 = ConnectionClient.readErrorBody(httpURLConnection.getErrorStream());
                }
                new HttpStatusException(format3, num.intValue(), 0);
                connectionClient.recordFailure();
            }
            // The IOException is not rethrown; the caller gets a completed task with a null
            // result.
            return SuspendUtils.completedTask(null);
        } catch (Throwable th2) {
            ConnectionClient.disconnect(httpURLConnection);
            connectionClient.setFetchInProgress(false);
            if (num == null || ConnectionClient.shouldRecordFetchTime(num)) {
                z = true;
            }
            if (z) {
                connectionClient.clock.getClass();
                connectionClient.setLastFetchTime(new Date(System.currentTimeMillis()));
            }
            if (z || num.intValue() == 200) {
                connectionClient.recordSuccess();
            } else {
                String format2 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                if (num.intValue() == 403) {
                    format2 = ConnectionClient.readErrorBody(httpURLConnection.getErrorStream());
                }
                new HttpStatusException(format2, num.intValue(), 0);
                connectionClient.recordFailure();
            }
            throw th2;
        }
        // Normal exit, reached after the try finishes whether or not the status was 200.
        ConnectionClient.disconnect(httpURLConnection);
        connectionClient.setFetchInProgress(false);
        // On this path responseCode always holds a value, so the decision uses it directly. For
        // example, a 500 reply goes to recordFailure unless shouldRecordFetchTime accepts 500.
        z2 = ConnectionClient.shouldRecordFetchTime(responseCode);
        if (z2) {
            connectionClient.clock.getClass();
            connectionClient.setLastFetchTime(new Date(System.currentTimeMillis()));
        }
        if (z2 || responseCode == 200) {
            connectionClient.recordSuccess();
        } else {
            String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", Integer.valueOf(responseCode));
            if (responseCode == 403) {
                format = ConnectionClient.readErrorBody(httpURLConnection.getErrorStream());
            }
            new HttpStatusException(format, responseCode, 0);
            connectionClient.recordFailure();
        }
        return SuspendUtils.completedTask(null);
    }

    @Override
    public final boolean reportProgress(double value) {
        EditStatusActivity editStatusActivity = (EditStatusActivity) this.owner;
        long[] data = (long[]) this.data;
        long timeNow = SystemClock.elapsedRealtime();
        if (value >= 1.0d || timeNow - data[0] >= 100) {
            // The timestamp is updated only when an update is sent, so skipped calls do not push
            // the next window back.
            data[0] = timeNow;
            // Progress in the range 0 to 1 is scaled to 0 to 90 and rounded; for example 0.5
            // becomes 45 and 0.333 becomes 30.
            int rounded = (int) Math.round(value * 90.0d);
            editStatusActivity.runOnUiThread(new UiTask(rounded, 4, editStatusActivity));
        }
        return true;
    }

    @Override
    public final void accept(Object value) {
        EventTarget eventTarget = (EventTarget) this.owner;
        ((MediaEventListener) value).onFormatChanged(eventTarget.index, eventTarget.periodId, (MediaLoadInfo) this.data);
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 23: {
                // Loads up to maxBatchSize events for the context's priority and fills any
                // remaining room from the other priorities in enum order. It then attaches each
                // event's stored metadata and returns the combined list.
                SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) value;
                EventStore eventStore = (EventStore) this.owner;
                EventContext eventContext = (EventContext) this.data;
                StoreConfig storeConfig = eventStore.config;
                ArrayList events = eventStore.loadEvents(sqLiteDatabase, eventContext, storeConfig.maxBatchSize);
                for (EventPriority priority : EventPriority.values()) {
                    // The requested priority was already loaded above, so it is skipped here.
                    if (priority.ordinal() == eventContext.priority) {
                        continue;
                    } else {
                        // Remaining room in the batch. For example, maxBatchSize 100 with 70
                        // events already loaded leaves 30 for the next priority, and once nothing
                        // is left the loop stops.
                        int size = storeConfig.maxBatchSize - events.size();
                        if (size <= 0) {
                            break;
                        }
                        events.addAll(eventStore.loadEvents(sqLiteDatabase, new EventContext(eventContext.backendName, priority.ordinal(), eventContext.extras), size));
                    }
                }
                HashMap hashMap = new HashMap();
                // Builds one IN clause from every loaded ID, so metadata for the whole batch comes
                // back from a single query. IDs are numeric and are appended directly.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    sb.append(((StoredEvent) events.get(i)).id);
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor query = sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (query.moveToNext()) {
                        long eventId = query.getLong(0);
                        // Groups metadata rows by event ID, creating each set on first use; a
                        // HashSet drops rows that compare equal.
                        Set set = (Set) hashMap.get(Long.valueOf(eventId));
                        if (set == null) {
                            set = new HashSet();
                            hashMap.put(Long.valueOf(eventId), set);
                        }
                        set.add(new KeyValueEntry(query.getString(1), query.getString(2)));
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    query.close();
                }
                // Events that have metadata are replaced in place through the iterator, which
                // keeps list order. Events without metadata stay as loaded.
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    StoredEvent storedEvent = (StoredEvent) listIterator.next();
                    long id = storedEvent.id;
                    if (hashMap.containsKey(id)) {
                        EventRecordBuilder recordBuilder = storedEvent.event.toBuilder();
                        for (KeyValueEntry entry : (Set<KeyValueEntry>) hashMap.get(id)) {
                            recordBuilder.addMetadata(entry.key, entry.value);
                        }
                        EventContext storedContext = storedEvent.context;
                        listIterator.set(new StoredEvent(id, storedContext, recordBuilder.build()));
                    }
                }
                return events;
            }
            default: {
                // Keeps a document when the filter matches it or when its key is in the captured
                // set, so listed keys pass even if the filter rejects them.
                Set set2 = (Set) this.data;
                DocumentEntry document = (DocumentEntry) value;
                return Boolean.valueOf(((DocumentFilter) this.owner).matches(document) || set2.contains(document.key));
            }
        }
    }

    @Override
    public final int score(MediaCodecInfo mediaCodecInfo) {
        String str = (String) this.owner;
        CodecRequirements param = (CodecRequirements) this.data;
        // getClass here only forces a NullPointerException when the requirements are null.
        param.getClass();
        if (CodecUtil.isSupported(mediaCodecInfo, str, param)) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public final void applyToEntry(Object value) {
        SessionTracker sessionTracker = (SessionTracker) this.owner;
        MediaLoadInfo loadInfo = (MediaLoadInfo) this.data;
        PlaybackMetrics metrics = (PlaybackMetrics) value;
        metrics.getClass();
        TimelineState timeline = sessionTracker.timeline;
        if (timeline != null) {
            TrackFormat format = loadInfo.format;
            format.getClass();
            int selectionReason = loadInfo.selectionReason;
            SessionRegistry sessionRegistry = metrics.sessionRegistry;
            PeriodKey periodKey = sessionTracker.periodKey;
            timeline.getClass();
            // The session ID is resolved from the period key against the current timeline.
            String s = sessionRegistry.sessionIdFor(periodKey, timeline);
            Holder ke = new Holder(selectionReason, 16, format, s);

            int trackType = loadInfo.trackType;
            // Track types 0 and 2 share the video slot, 1 is audio and 3 is text; any other type
            // is dropped.
            if (trackType == 0 || trackType == 2) {
                metrics.pendingVideoUpdate = ke;
            } else if (trackType == 1) {
                metrics.pendingAudioUpdate = ke;
            } else if (trackType == 3) {
                metrics.pendingTextUpdate = ke;
            }
        }
    }

    @Override
    public final void onDetailsSelected(String item) {
        Context context = (Context) this.owner;
        SongCardSheet detailsSheet = (SongCardSheet) this.data;
        if (item.equals("purchase")) {
            Checks.ensureInitialized(context);
            FeatureSwitches.markStylesKept(context);
        }
        // A sheet that is no longer added to its activity is left alone, so no style or host call
        // is made on a detached fragment.
        if (!detailsSheet.isAdded()) {
            return;
        }
        // The host is cast to EditStatusActivity to dismiss the gate, so this handler expects that
        // activity as host.
        detailsSheet.applyStyle("details");
        ((EditStatusActivity) ((HostActivity) detailsSheet.getHostActivity())).dismissGate("editor_song_card_details");
    }

    @Override
    public final void bindItemText(com.google.android.material.tabs.TabLayout.Tab slot, int i) {
        List list = (ArrayList) this.owner;
        List list2 = (ArrayList) this.data;
        String text = i < list.size() ? (String) list.get(i) : ProtoUtil.formatName((String) list2.get(i));
        slot.setText(text);
    }

    @Override
    public final void onImageLoaded(Object value) {
        switch (this.kind) {
            case 0: {
                // Loads the uri only if the captured string still equals the target's tag and the
                // view is not gone. This way a view that was reused for another item is not given
                // this image.
                String str = (String) this.owner;
                ImageTarget imageTarget = (ImageTarget) this.data;
                Uri uri = (Uri) value;
                String tag = imageTarget.tag;
                View view = imageTarget.view;
                if (str.equals(tag) && !CoroutineLauncher.isViewGone(view)) {
                    com.bumptech.glide.Glide.with(view).load(uri).placeholder(R.drawable.new_square_image_placeholder).into(imageTarget.target);
                    return;
                }
                return;
            }
            default: {
                // Builds one view per predicate in the snapshot and sets each view's ID from the
                // last segment of its key. It then passes the list, one item chosen by fromEnd (or
                // null for an empty snapshot) and the snapshot's state value to the callback.
                Class cls = (Class) this.owner;
                Callback6 callback6 = (Callback6) this.data;
                ComponentSnapshot componentSnapshot = (ComponentSnapshot) value;
                ArrayList arrayList = new ArrayList();
                ArrayList items = componentSnapshot.items();
                int size = items.size();
                int index = 0;
                while (index < size) {
                    Object obj = items.get(index);
                    index++;
                    Predicate predicate = (Predicate) obj;
                    BoundView boundView = (BoundView) predicate.createView(cls);
                    if (boundView != null) {
                        boundView.setId(predicate.node.key.getLastSegment());
                    }
                    // A null view is still added, so list positions stay aligned with the snapshot
                    // items.
                    arrayList.add(boundView);
                }
                ArrayList latestItems = componentSnapshot.items();
                // The emptiness check keeps fromEnd from running on an empty list.
                Predicate predicate2 = latestItems.isEmpty() ? null : (Predicate) CollectionUtils.fromEnd(1, latestItems);
                callback6.onViewsReady(arrayList, predicate2, componentSnapshot.state.value);
            }
        }
    }

    /**
     * Kind 11 logs an interstitial impression. Any other kind uses the same cached-ID steps but
     * requests the rewarded ID and logs a rewarded impression with the host's rewarded ad unit.
     */
    public final void loadRewardedAd(AdRevenue ad) {
        switch (this.kind) {
            case 11:
                loadInterstitialAd(ad);
                return;
            default: {
                AdLoadCallback adHost = (AdLoadCallback) this.owner;
                InterstitialAdImpl adIdCache = (InterstitialAdImpl) this.data;
                Context applicationContext = adHost.activity.getApplicationContext();
                String str;
                AtomicReference<String> atomicReference = adIdCache.cachedId;
                if (atomicReference.get() != null) {
                    str = atomicReference.get();
                } else {
                    // As in the interstitial path, a cached value skips the service and the first
                    // lookup runs under the cache's monitor.
                    synchronized (adIdCache) {
                        String str2 = null;
                        try {
                            // Both ad paths read and write cachedId, so when they share one cache
                            // object, whichever runs first fixes the ID that the other reuses.
                            str2 = adIdCache.service.requestRewardedId();
                        } catch (RemoteException e) {
                            FutureUtils.logError("#007 Could not call remote method.", e);
                        }
                        if (str2 == null) {
                            adIdCache.cachedId.set("");
                        } else {
                            adIdCache.cachedId.set(str2);
                        }
                        str = atomicReference.get();
                    }
                }
                AnalyticsEvents.logAdImpression(applicationContext, "rewarded", str, adHost.activity.rewardedAdUnitId, ad);
            }
        }
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object data = this.data;
        Object owner = this.owner;
        int i = 0;
        switch (kind) {
            case 18: {
                // LRU garbage collection, run only once the cache reaches 100 MB.
                LocalStore localStore = (LocalStore) owner;
                GarbageCollector collector = (GarbageCollector) data;
                SparseArray activeTargets = localStore.activeTargets;
                Object delegate = collector.delegate;
                SqlitePersistence persistence = (SqlitePersistence) ((LruDelegate) delegate).persistence;
                Cursor cursor = persistence.query("PRAGMA page_count").openCursor();
                Long pageCount;
                try {
                    pageCount = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                    }
                    throw e;
                }
                cursor.close();
                long pageCountValue = pageCount;
                Cursor cursor1 = persistence.query("PRAGMA page_size").openCursor();
                Long pageSize;
                try {
                    pageSize = cursor1.moveToFirst() ? Long.valueOf(cursor1.getLong(0)) : null;
                } catch (Throwable e) {
                    if (cursor1 != null) {
                        try {
                            cursor1.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                    }
                    throw e;
                }
                cursor1.close();
                long cacheSize = pageSize * pageCountValue;
                if (cacheSize >= 104857600L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SqlitePersistence persistence2 = (SqlitePersistence) ((LruDelegate) delegate).persistence;
                    long targetCount = persistence2.targetCache.targetCount;
                    Cursor cursor2 = persistence2.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                            .openCursor();
                    Long orphanCount;
                    try {
                        orphanCount = cursor2.moveToFirst() ? Long.valueOf(cursor2.getLong(0)) : null;
                    } catch (Throwable e) {
                        if (cursor2 != null) {
                            try {
                                cursor2.close();
                            } catch (Throwable e1) {
                                e.addSuppressed(e1);
                            }
                        }
                        throw e;
                    }
                    cursor2.close();
                    // Plans to collect 10 percent of all sequence numbers, counting targets plus
                    // orphaned documents; for example, 500 targets and 2500 orphans give 300.
                    int toCollect = (int) (10 / 100.0F * (orphanCount + targetCount));
                    // Each run is capped at 1000; for example, 15000 in total would give 1500,
                    // which is cut down to 1000.
                    if (toCollect > 1000) {
                        DebugLog.log(1, "LruGarbageCollector",
                                StringUtils.withInt(toCollect, "Capping sequence numbers to collect down to the maximum of 1000 from "));
                        toCollect = 1000;
                    }
                    long currentTimeMillis1 = System.currentTimeMillis();
                    long upperBound;
                    // With nothing to collect, -1 is used as the bound for the removal queries
                    // below.
                    if (toCollect == 0) {
                        upperBound = -1L;
                    } else {
                        // The collector is sized to toCollect. Targets are visited first, then
                        // orphaned documents, and the bound is whatever value sits at the head of
                        // its priority queue afterwards.
                        SequenceCollector sequenceCollector = new SequenceCollector(toCollect, 1);
                        SequenceVisitor targetVisitor = new SequenceVisitor(0, sequenceCollector);
                        TargetCache targetCache = ((SqlitePersistence) ((LruDelegate) delegate).persistence).targetCache;
                        Cursor cursor3 = ((SqlitePersistence) targetCache.db).query("SELECT target_proto FROM targets").openCursor();
                        try {
                            while (cursor3.moveToNext()) {
                                targetVisitor.accept(targetCache.decodeTarget(cursor3.getBlob(0)));
                            }
                        } catch (Throwable e) {
                            if (cursor3 != null) {
                                try {
                                    cursor3.close();
                                } catch (Throwable e1) {
                                    e.addSuppressed(e1);
                                }
                            }
                            throw e;
                        }
                        cursor3.close();
                        SequenceVisitor orphanVisitor = new SequenceVisitor(1, sequenceCollector);
                        Cursor cursor4 = ((SqlitePersistence) ((LruDelegate) delegate).persistence)
                                .query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                                .openCursor();
                        try {
                            while (cursor4.moveToNext()) {
                                orphanVisitor.accept(cursor4.getLong(0));
                            }
                        } catch (Throwable e) {
                            if (cursor4 != null) {
                                try {
                                    cursor4.close();
                                } catch (Throwable e1) {
                                    e.addSuppressed(e1);
                                }
                            }
                            throw e;
                        }
                        cursor4.close();
                        upperBound = (Long) ((PriorityQueue) sequenceCollector.queue).peek();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    TargetCache targetCache = ((SqlitePersistence) ((LruDelegate) delegate).persistence).targetCache;
                    int[] removedTargets = new int[1];
                    // Removes targets whose last listen sequence number is at or below the bound.
                    // activeTargets is handed to the remover, and the number removed comes back
                    // through the one-element array.
                    SqlQuery targetQuery = ((SqlitePersistence) targetCache.db).query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                    targetQuery.bind(upperBound);
                    targetQuery.forEach(new TargetRemover(targetCache, activeTargets, removedTargets, 1));
                    // Target metadata is saved once after all removals, not once per target.
                    targetCache.saveMetadata();
                    int targetsRemoved = removedTargets[0];
                    long currentTimeMillis3 = System.currentTimeMillis();
                    LruDelegate lruDelegate = (LruDelegate) delegate;
                    SqlitePersistence persistence3 = (SqlitePersistence) lruDelegate.persistence;
                    int[] removedDocuments = new int[1];
                    ArrayList list = new ArrayList<>();
                    PathSegments[] lastPath = {new PathSegments(new ArrayList<>())};
                    SqlQuery documentQuery;
                    // Orphaned documents are removed in pages of 100, ordered by path. lastPath
                    // holds the last path seen so each page starts after it, and the loop stops
                    // when a page returns fewer than 100 rows.
                    do {
                        documentQuery = persistence3.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                        documentQuery.bind(upperBound, PathCodec.encode(lastPath[0]), 100);
                    } while (documentQuery.forEach(new OrphanRemover(lruDelegate, removedDocuments, list, lastPath)) == 100);
                    // Collected documents are dropped from the document cache in one call after
                    // every page has been read.
                    persistence3.documentCache.removeAll(list);
                    int documentsRemoved = removedDocuments[0];
                    long currentTimeMillis4 = System.currentTimeMillis();
                    // Logs each phase's duration from consecutive timestamps, plus the total from
                    // the first to the last.
                    StringBuilder builder = StringBuilders.of(StringAppends.appendTo(currentTimeMillis1 - currentTimeMillis, "ms\n",
                            new StringBuilder("LRU Garbage Collection:\n\tCounted targets in ")));
                    Locale locale = Locale.ROOT;
                    DebugLog.log(1, "LruGarbageCollector",
                            StringBuilders.of(StringBuilders.of(StringBuilders.of(builder.append("\tDetermined least recently used " + toCollect
                            + " sequence numbers in " + (currentTimeMillis2 - currentTimeMillis1) + "ms\n")
                            .toString())
                            .append("\tRemoved " + targetsRemoved + " targets in " + (currentTimeMillis3 - currentTimeMillis2)
                            + "ms\n").toString())
                            .append("\tRemoved " + documentsRemoved + " documents in " + (currentTimeMillis4 - currentTimeMillis3)
                            + "ms\n").toString())
                            .append("Total Duration: " + (currentTimeMillis4 - currentTimeMillis) + "ms").toString());
                    return new GcResults();
                }
                // Below the threshold nothing is removed and an empty result is returned.
                DebugLog.log(1, "LruGarbageCollector",
                        "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold 104857600");
                return new GcResults();
            }
            default: {
                // Acknowledges a written mutation batch. It stores the stream token, applies each
                // mutation's server result to a remote document older than the acknowledged
                // version, and removes the batch. It then refreshes local views for documents
                // whose results carry transform values and returns views for every key in the
                // batch.
                LocalStore localStore = (LocalStore) owner;
                ComponentRequest request = (ComponentRequest) data;
                MutationBatch batch = (MutationBatch) request.batch;
                ArrayList results = (ArrayList) request.results;
                MutationQueue mutationQueue = localStore.mutationQueue;
                ByteString streamToken = (ByteString) request.streamToken;
                mutationQueue.getClass();
                streamToken.getClass();
                mutationQueue.lastStreamToken = streamToken;
                // The new stream token is persisted before any document changes.
                mutationQueue.persistState();
                DocumentCache remoteDocuments = localStore.remoteDocuments;
                HashSet set = batch.getKeys();
                ArrayList mutations = batch.mutations;
                for (DocKey key : (HashSet<DocKey>) set) {
                    DocumentEntry document = remoteDocuments.getDocument(key);
                    DocVersion docVersion = (DocVersion) ((VersionMap) request.docVersions).lookup(key);
                    // Every key in the batch must have an acknowledged version; a missing one
                    // fails the assert.
                    Checks.hardAssert(docVersion != null, "docVersions should contain every doc in the write.");
                    // Only a remote copy older than the acknowledged version is updated; an equal
                    // or newer copy is left as it is.
                    if (document.version.compareTo(docVersion) < 0) {
                        int size = mutations.size();
                        // Results are matched to mutations by index, so the two lists must have
                        // the same length.
                        Checks.hardAssert(results.size() == size, "Mismatch between mutations length (%d) and results length (%d)",
                                size, results.size());
                        for (int index = 0; index < size; index++) {
                            Mutation mutation = (Mutation) mutations.get(index);
                            if (mutation.key.equals(document.key)) {
                                mutation.applyToRemote(document, (MutationResult) results.get(index));
                            }
                        }
                        // A document in state 1 after the results are applied is not written back
                        // with the commit version.
                        if (!DocumentStates.matchesState(document.state, 1)) {
                            remoteDocuments.addDocument(document, (DocVersion) request.commitVersion);
                        }
                    }
                    i = 0;
                }
                // The batch is removed from the queue and cleared from tracking only after every
                // key has been handled.
                localStore.mutationQueue.removeBatch(batch);
                localStore.mutationQueue.checkEmpty();
                localStore.batchTracker.clearBatch(batch.batchId);
                DocumentCache localDocuments = localStore.localDocuments;
                HashSet changedKeys = new HashSet<>();
                // results entry i pairs with mutations entry i, and only a mutation whose result
                // has non-empty transform results marks its key as changed.
                for (; i < results.size(); i++) {
                    if (!((MutationResult) results.get(i)).transformResults.isEmpty()) {
                        changedKeys.add(((Mutation) mutations.get(i)).key);
                    }
                }
                // Changed documents are reloaded from the base cache into the local view before
                // the batch's views are read.
                localDocuments.updateView(((DocumentCache) localDocuments.base).getAll(changedKeys));
                return localStore.localDocuments.getViews(batch.getKeys());
            }
        }
    }

    @Override
    public final void handle(Object obj, ResultSink sink) {
        // Registers the request with the metrics object, passing a CaptureCallback that wraps the
        // sink together with the bridge's handler.
        EventBridge bridge = (EventBridge) this.owner;
        EventRequest request = (EventRequest) this.data;
        ((PlaybackMetrics) obj).register(request, new CaptureCallback(sink, bridge.handler));
    }

    /** No kind of this task collects the values of a flow. */
    @Override
    public final void onResult(Object success, Emitter errcallback) {
        throw new UnsupportedOperationException("DispatchTask5 kind " + this.kind + " collects no flow");
    }

    @Override
    public final void onEvent(PlayerEvent playerEvent) {
        // Sends each event to two listeners, owner first and then data; an exception from the
        // first stops delivery to the second.
        StateListener stateListener = (StateListener) this.owner;
        StateListener stateListener2 = (StateListener) this.data;
        stateListener.onEvent(playerEvent);
        stateListener2.onEvent(playerEvent);
    }

    /**
     * Runs when waiting for a render ends. It clears awaitingRender and, unless the session is
     * already finished, reports how long the wait took and whether it timed out, then runs the
     * continuation.
     */
    public final void onExportWaitFinished(long waitedMs, boolean z) {
        ExportSession exportSession = (ExportSession) this.owner;
        Runnable runnable2 = (Runnable) this.data;
        exportSession.awaitingRender = false;
        // A finished session returns here without reporting and without running runnable2.
        if (exportSession.finished) {
            return;
        }
        // Sorts the wait into a bucket; for example, 800 ms goes to 250_1000 and 3000 ms or more
        // to gte_3000. A wait of 0 or less skips this reporting.
        if (waitedMs > 0) {
            String bucket = "gte_3000";
            if (waitedMs < 250) {
                bucket = "lt_250";
            } else if (waitedMs < 1000) {
                bucket = "250_1000";
            } else if (waitedMs < 3000) {
                bucket = "1000_3000";
            }
            // The timeout flag goes into the Bundle as 1 or 0.
            long timedOutFlag = z ? 1L : 0L;

            Context appContext = exportSession.appContext;
            Preconditions.checkNotNull("appContext", appContext);
            UUID uuid = ListUtils.firstOrNull(exportSession.selectedStyleIds());
            String styleId = uuid != null ? exportSession.styleIdFor(uuid) : null;
            // An analytics exception goes to the crash reporter, and an exception there is
            // ignored, so reporting does not stop the export.
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                Bundle params = new Bundle();
                params.putString("waited_ms_bucket", bucket);
                params.putLong("timed_out", timedOutFlag);
                if (styleId != null) {
                    params.putString("style_id", styleId);
                }
                firebaseAnalytics.a("song_card_export_wait", params);
            } catch (Exception analyticsEx) {
                try {
                    CrashReporter.getInstance().recordException(analyticsEx);
                } catch (Exception inner) {
                    // ignore
                }
            }
            Analytics.log("export waited " + waitedMs + "ms timedOut=" + z);
        }
        // A timeout is reported as an error even when waitedMs is 0, because it is checked apart
        // from the bucket step.
        if (z) {
            UUID uuid = ListUtils.firstOrNull(exportSession.selectedStyleIds());
            Analytics.reportError(
                    "export_timeout",
                    uuid != null ? exportSession.styleIdFor(uuid) : null,
                    new IllegalStateException("song card not rendered after 3000ms")
            );
        }

        // The continuation runs on every path that reaches here, whether or not the wait timed
        // out.
        runnable2.run();
    }

    @Override
    public Object createExecutorService(ComponentContainer container) {
        // Delegates to buildComponent, which switches on kind.
        return buildComponent(container);
    }

    public Object buildComponent(ComponentContainer componentContainer) {
        switch (this.kind) {
            // Runs the entry's factory inside a trace section named by owner; endSection in
            // finally keeps sections balanced even if the factory throws.
            case 2: {
                String str = (String) this.owner;
                ComponentEntry entry = (ComponentEntry) this.data;
                try {
                    Trace.beginSection(str);
                    return entry.factory.createExecutorService(componentContainer);
                } finally {
                    Trace.endSection();
                }
            }
            case 14: {
                // Builds a TokenProvider from the container's Context22 and two executors looked
                // up by the captured qualified keys.
                QualifiedType firstKey = (QualifiedType) this.owner;
                QualifiedType secondKey = (QualifiedType) this.data;
                return new TokenProvider(
                        (Context22) componentContainer.get(Context22.class),
                        (Executor) componentContainer.get(firstKey),
                        (Executor) componentContainer.get(secondKey)
                );
            }
            default: {
                // Reports one name and value pair built from app or device info. Each case falls
                // back to an empty string when the value is not available.
                String str2 = (String) this.owner;
                // data is the kind of value to report: 1 target SDK, 2 min SDK, 3 device type, else installer.
                int valueKind = (Integer) this.data;
                Context applicationContext = (Context) componentContainer.get(Context.class);
                String str3;
                switch (valueKind) {
                    case 1: {
                        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            str3 = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        str3 = "";
                        break;
                    }
                    case 2: {
                        ApplicationInfo applicationInfo2 = applicationContext.getApplicationInfo();
                        // The minimum SDK is read only on API 24 or later, so older devices report
                        // an empty value.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            str3 = String.valueOf(StorageContext.minSdkVersion(applicationInfo2));
                            break;
                        }
                        str3 = "";
                        break;
                    }
                    case 3: {
                        // Device types are checked in the order tv, watch, auto, embedded, so a
                        // device with several of these features reports the first match. embedded
                        // is only checked on API 26 or later.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str3 = "tv";
                            break;
                        }
                        if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str3 = "watch";
                            break;
                        }
                        if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str3 = "auto";
                            break;
                        }
                        if (sdkInt >= 26 && applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str3 = "embedded";
                            break;
                        }
                        str3 = "";
                        break;
                    }
                    default: {
                        // The installer package name is looked up for this app; when none is
                        // recorded, the value is empty.
                        String installerPackageName = applicationContext.getPackageManager()
                                .getInstallerPackageName(applicationContext.getPackageName());
                        if (installerPackageName != null) {
                            str3 = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        str3 = "";
                        break;
                    }
                }
                return new Component40(str2, str3);
            }
        }
    }

    @Override
    public final PendingResult handle(Object value) {
        // Delegates to continueOnSuccess.
        return continueOnSuccess(value);
    }

    public final PendingResult continueOnSuccess(Object value) {
        // Ignores the incoming Void. Under the source's lock it sets the source's current task to
        // a completed task holding callback5, then returns another completed task with the same
        // value.
        TokenSource tokenSource = (TokenSource) this.owner;
        Callback5 callback5 = (Callback5) this.data;
        Void unused = (Void) value;
        synchronized (tokenSource) {
            tokenSource.currentTask = SuspendUtils.completedTask(callback5);
        }
        return SuspendUtils.completedTask(callback5);
    }

    /**
     * As a completion listener: kind 6 follows the realtime connection's task, any other kind
     * delivers the error report's intent.
     */
    @Override
    public final void onComplete(PendingResult pendingResult) {
        // Kind 6 passes the task to continueWith and drops its return value.
        if (this.kind == 6) {
            continueWith(pendingResult);
        } else {
            sendIntent(pendingResult);
        }
    }

    public final void sendIntent(PendingResult pendingResult) {
        ((ErrorReporter) this.owner).deliver((Intent) this.data);
    }

    @Override
    public final Object continueWith(PendingResult pendingResult) {
        Object obj;
        switch (this.kind) {
            case 4:
                obj = recordFetchResult(pendingResult);
                break;
            case 5:
                // Kind 5 starts a fetch with the result, 0 and the captured map.
                BackoffPolicy backoffPolicy = (BackoffPolicy) this.owner;
                obj = backoffPolicy.fetch(pendingResult, 0L, (HashMap) this.data);
                break;
            case 6:
                obj = handleConnectionResult(pendingResult);
                break;
            case 16: {
                QueryEngine engine = (QueryEngine) this.owner;
                QuerySpec spec = (QuerySpec) this.data;
                engine.getClass();
                // Kind 16 runs the captured query spec against the earlier result with the
                // engine's context and wraps the output in a completed task.
                return SuspendUtils.completedTask(((QueryResults) pendingResult.getResult()).execute(spec, (QueryContext) engine.context));
            }
            default: {
                // Removes the key from the pending map under the map's lock and passes the
                // completed result through unchanged.
                Mapper2 mapper2 = (Mapper2) this.data;
                String key = (String) this.owner;
                synchronized (mapper2) {
                    mapper2.pending.remove(key);
                    return pendingResult;
                }
            }
        }
        return obj;
    }
}
