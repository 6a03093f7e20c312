/*
 * Routes callbacks from many unrelated interfaces to one target object. The type code given at
 * construction picks the branch in each method that switches on it, and each branch casts target
 * to the class it expects. Methods that do not switch assume a single target class, so an instance
 * only works through the interface its creator meant it for. The largest method, get, runs one
 * pass of index backfilling: it takes pending collection groups, loads their documents and
 * overlays within a document budget, updates index entries and saves the new offsets. The other
 * branches forward UI events, token-source changes, crash-report cleanup and ad-revenue logging.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.C;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageRegistrar;
import com.brarolor.audiostatusmaker.SelectAudioActivity;
import com.brarolor.audiostatusmaker.SettingsActivity;
import com.brarolor.audiostatusmaker.SetupActivity;
import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;
import com.brarolor.audiostatusmaker.unsplash.PickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CallbackAdapter2 implements ValueConsumer, StateListener, ResultFunction, FailureListener, SeekParams, ItemConsumer, SplashCondition, ColorSelectListener, TimedEventListener, PaidEventListener, java.util.function.Supplier, ResultCallback, PositionMapper, DeferredHandler, ComponentCreator {
    /**
     * Selects the branch in every method that switches on it; a value without a case of its own
     * falls to that switch's default branch.
     */
    public final int type;
    /**
     * The object every branch casts and acts on; its class has to match the branch that type
     * selects, or the cast throws ClassCastException.
     */
    public final Object target;

    public CallbackAdapter2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Under the provider's lock, stores the token source carried by the event, notifies the
     * provider of the change, and subscribes the provider's listener to the new source. A null
     * source is stored and announced but gets no listener, and the lock keeps these three steps
     * together against other code that synchronizes on the same provider.
     */
    private final void checkResult(PlayerEvent playerEvent) {
        AuthTokenProvider provider = (AuthTokenProvider) this.target;
        synchronized (provider) {
            InternalTokenSource source = (InternalTokenSource) playerEvent.get();
            provider.tokenSource = source;
            provider.onTokenChanged();
            if (source != null) {
                ((TokenSourceImpl) source).addListener(provider.listener);
            }
        }
    }

    @Override
    public final void onEvent(long timeUs, ByteArray buffer) {
        // Passes the sample time and bytes on, together with the caption reader's outputs.
        ParcelWriter.consume(timeUs, buffer, ((CaptionReader) this.target).outputs);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            // Each decoded cue group is encoded into a keyed sample and appended to the
            // extractor's list, even when it is not output now.
            case 28: {
                SubtitleExtractor extractor = (SubtitleExtractor) this.target;
                TimedCues cues = (TimedCues) obj;
                KeyedBytes sample = new KeyedBytes(cues.startTimeUs, CueSerializer.encode(cues.cues, cues.durationUs));
                extractor.cues.add(sample);
                long seekTimeUs = extractor.seekTimeUs;
                // While a seek is pending, cues that end before the seek time are stored but not
                // output. For example, with a seek at 5,000,000 µs, a cue ending at 4,000,000 µs
                // is held back and one ending at 6,000,000 µs is output.
                if (seekTimeUs != C.TIME_UNSET) {
                    long endTimeUs = cues.endTimeUs;
                    if (endTimeUs < seekTimeUs) {
                        return;
                    }
                }
                extractor.outputSample(sample);
                return;
            }
            case 4:
                // The filter sheet's preset list hands on the tapped preset's name (null for none).
                ((FilterBottomSheet) this.target).selectPreset((String) obj);
                return;
            case 17: {
                // The status rendered again without the watermark (saveToGallery) becomes the
                // preview; a failed render hands on null, which showPreview ignores.
                StatusExportController controller = (StatusExportController) this.target;
                controller.showPreview((String) obj, controller.statusType, false);
                return;
            }
            // Any other type hands the cues straight to a collector.
            default:
                ((Collector) this.target).collect((TimedCues) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Builds the client's backing component from the Firestore instance's fields and the given
        // work queue. The fields are read while holding the instance's lock object i, so they are
        // read as one set with respect to other code that locks on i.
        FirebaseFirestore firestore = (FirebaseFirestore) this.target;
        WorkQueue queue = (WorkQueue) obj;
        synchronized (firestore.i) {
            Object defaultValue = MultiRoleHolder.DEFAULT;
            DatabaseRef databaseRef = firestore.c;
            String persistenceKey = firestore.d;
            firestore.h.getClass();
            firestore.h.getClass();
            MultiRoleHolder holder = new MultiRoleHolder(databaseRef, 16, persistenceKey);
            Context context = firestore.b;
            AuthTokenProvider authProvider = firestore.e;
            AppCheckTokenProvider appCheckProvider = firestore.f;
            MetadataProvider metadataProvider = firestore.j;
            // The factory in field a turns field h into the event builder the component receives.
            EventBuilder eventBuilder = (EventBuilder) firestore.a.apply(firestore.h);
            return new CrashReporter2(context, holder, authProvider, appCheckProvider, queue, metadataProvider, eventBuilder);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The failure is recorded with the error reporter before the callback sees it, so it is
        // logged even if onError throws.
        Callback6 callback = (Callback6) this.target;
        ErrorReporter.getInstance().recordException(exc);
        callback.onError(exc);
    }

    @Override
    public final void consume(Object obj) {
        switch (this.type) {
            case 0: {
                // The receiver gets the stored list object itself.
                List elements = (List) this.target;
                ((ListReceiver) obj).setItems(elements);
                return;
            }
            // Type 2, which the two-argument client constructor sets, lands in this branch.
            default: {
                FirebaseClient client = (FirebaseClient) this.target;
                SearchContext context = (SearchContext) obj;
                return;
            }
        }
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        // The splash screen stays up until routedFromIntent is set, or for the dashboard (10) until
        // it is ready.
        return this.type == 10 ? !((ComposeRootActivity) this.target).ready : !((SetupActivity) this.target).routedFromIntent;
    }

    @Override
    public final void configureTab(TabItem tab, int i) {
        switch (this.type) {
            // Tab i is labelled with the display name of the i-th picker item, with each word
            // capitalized, so the list needs at least i+1 items.
            case 12: {
                ArrayList items = (ArrayList) this.target;
                int flags = PickerActivity.DEFAULT_FLAGS;
                tab.setText(MiscUtils.capitalizeWords(PickerActivity.displayName((PickerItem) items.get(i))));
                return;
            }
            // Other types label tab i from a fixed title array, which needs one entry per tab.
            default: {
                String[] titles = (String[]) this.target;
                int code = SelectAudioActivity.NO_REQUEST_CODE;
                tab.setText(titles[i]);
                return;
            }
        }
    }

    @Override
    public final void onColorSelected(int i) {
        switch (this.type) {
            // Closes open panels, then applies the colour to the brush. Nothing happens while the
            // fragment has no editor, and when the drawing view is missing the panels still close
            // but no colour is applied.
            case 14: {
                EditorFragment fragment = (EditorFragment) this.target;
                if (fragment.editor != null) {
                    fragment.dismissPanels();
                    DrawingView drawingView = fragment.editor.state.binding.drawingView;
                    if (drawingView != null) {
                        drawingView.setBrushColor(i);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // Records the colour on the sheet first, then pushes it to the slider only when it
                // differs, so a repeated colour causes no refresh.
                ColorPickerSheet sheet = (ColorPickerSheet) this.target;
                sheet.selectedColor = i;
                ColorSlider colorPicker = sheet.colorPicker;
                if (colorPicker != null && colorPicker.color != i) {
                    colorPicker.color = i;
                    colorPicker.refresh();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onPaidEvent(AdRevenue adRevenue) {
        // Logs a paid banner impression through the application context, tagged with the ad unit
        // and placement name of the screen that shows it: type 19 is the audio selection screen,
        // and every other type is the settings screen.
        switch (this.type) {
            case 19: {
                Context context = (SelectAudioActivity) this.target;
                int code = SelectAudioActivity.NO_REQUEST_CODE;
                AnalyticsEvents.logAdImpression(context.getApplicationContext(), "banner", "ca-app-pub-0000000000000000/0000000001", "select_audio_banner", adRevenue);
                return;
            }
            default: {
                Context context = (SettingsActivity) this.target;
                int code = SettingsActivity.NO_REQUEST_CODE;
                AnalyticsEvents.logAdImpression(context.getApplicationContext(), "banner", "ca-app-pub-0000000000000000/0000000002", "settings_banner", adRevenue);
                return;
            }
        }
    }

    /**
     * Backfills index entries one collection group at a time until the document budget is used up,
     * and returns how many documents were processed.
     */
    @Override
    public final Object get() {
        BackfillTask task = (BackfillTask) this.target;
        StoreRef indexSource = task.indexSource;
        IndexStore indexManager = indexSource.store.indexManager;
        // Holds the groups handled in this call. The loop stops once the queue's head is a group
        // seen before, so each group is processed at most once per call.
        HashSet processedCollections = new HashSet<>();
        int maxDocuments = task.maxDocuments;
        // The budget shrinks by the number of changed documents after each group, and the result
        // is maxDocuments − remaining. For example, a budget of 50 with groups yielding 20 and 30
        // returns 50.
        int remaining = maxDocuments;
        while (true) {
            if (remaining > 0) {
                StateChecks.check(indexManager.started, "IndexManager not started");
                // peek leaves the head of the pending index queue in place, so the group it names
                // can come up again and is then caught by processedCollections.
                IndexDef next = (IndexDef) ((PriorityQueue) indexManager.pendingIndexes).peek();
                String collectionGroup = next != null ? next.collectionGroup : null;
                if (collectionGroup != null && !processedCollections.contains(collectionGroup)) {
                    LogUtil.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup);
                    IndexStore groupIndexManager = indexSource.store.indexManager;
                    DocumentView localDocuments = task.documentSource.store.localDocuments;
                    Collection indexes = groupIndexManager.getIndexes(collectionGroup);
                    // minOffset requires at least one index, so a group without indexes fails here
                    // at once.
                    StateChecks.check(!indexes.isEmpty(), "minOffset was called for collection without indexes");
                    // Reading resumes from the least-advanced offset among the group's indexes.
                    DocOffset startOffset = IndexStore.minOffset(indexes);
                    DocumentView documentCache = (DocumentView) localDocuments.source;
                    IndexStore parentIndex = (IndexStore) documentCache.helper;
                    StateChecks.check(parentIndex.started, "IndexManager not started");
                    ArrayList parents = new ArrayList<>();
                    // Every parent path of the group comes from collection_parents; appending the
                    // group id to each parent gives the full collection paths to read.
                    Query parentQuery = ((Database) parentIndex.db).query("SELECT parent FROM collection_parents WHERE collection_id = ?");
                    parentQuery.bind(collectionGroup);
                    Cursor cursor = parentQuery.run();
                    // On an exception the cursor is closed, any failure while closing is attached
                    // as suppressed, and the original exception is rethrown; on success the cursor
                    // is closed after the loop.
                    try {
                        while (cursor.moveToNext()) {
                            parents.add(PathCodec.decode(cursor.getString(0)));
                        }
                    } catch (Throwable t) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable suppressed) {
                                t.addSuppressed(suppressed);
                            }
                        }
                        throw t;
                    }
                    cursor.close();
                    ArrayList collectionPaths = new ArrayList<>(parents.size());
                    Iterator iterator = parents.iterator();
                    while (iterator.hasNext()) {
                        collectionPaths.add(((PathSegments) iterator.next()).append(collectionGroup));
                    }
                    Map documents;
                    if (collectionPaths.isEmpty()) {
                        documents = Collections.EMPTY_MAP;
                    } else if (collectionPaths.size() * 9 < 900) {
                        documents = documentCache.getAll(collectionPaths, startOffset, remaining, null, null);
                    } else {
                        // Query in chunks to stay below the bind parameter limit.
                        HashMap merged = new HashMap<>();
                        int end;
                        // Reads chunks of 100 paths; 250 paths, for example, are read as 0–99,
                        // 100–199 and 200–249. Each chunk may return up to remaining documents, so
                        // the merged map can exceed the budget.
                        for (int start = 0; start < collectionPaths.size(); start = end) {
                            int size = collectionPaths.size();
                            end = start + 100;
                            merged.putAll(documentCache.getAll(collectionPaths.subList(start, Math.min(size, end)), startOffset, remaining, null, null));
                        }
                        OffsetComparator comparator = DocOffset.COMPARATOR;
                        int ignoredDefault = Limits.DEFAULT;
                        // When the merged map is over budget, its entries are sorted with a
                        // comparator built on the offset comparator and only the first remaining
                        // entries are kept.
                        if (merged.size() <= remaining) {
                            documents = merged;
                        } else {
                            ArrayList entries = new ArrayList<>(merged.entrySet());
                            Collections.sort(entries, new EntryValueComparator(4, comparator));
                            HashMap limited = new HashMap<>();
                            documents = limited;
                            for (int k = 0; k < remaining; k++) {
                                limited.put(((Map.Entry) entries.get(k)).getKey(), ((Map.Entry) entries.get(k)).getValue());
                            }
                        }
                    }
                    Map overlays;
                    // Overlays fill whatever budget the documents left. For example, remaining 100
                    // with 70 documents allows up to 30 overlays; when the documents used the
                    // whole budget, no overlays are read.
                    if (remaining - documents.size() > 0) {
                        RangeBase overlayCache = (RangeBase) localDocuments.helper;
                        int largestBatchId = startOffset.largestBatchId;
                        int limit = remaining - documents.size();
                        HashMap overlayMap = new HashMap<>();
                        String[] lastCollectionPath = new String[1];
                        String[] lastDocumentId = new String[1];
                        int[] lastBatchId = new int[1];
                        WorkBatch backgroundQueue = new WorkBatch();
                        Database db = (Database) overlayCache.db;
                        Query overlayQuery = db.query("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?");
                        // Reads only overlays from batches newer than the start offset's batch,
                        // ordered by batch, path and id, up to limit rows. The row handler writes
                        // the last row's path, id and batch into the one-element arrays.
                        overlayQuery.bind((String) overlayCache.uid, collectionGroup, largestBatchId, limit);
                        OverlayRowHandler rowHandler = new OverlayRowHandler(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, backgroundQueue, overlayMap);
                        overlays = overlayMap;
                        overlayQuery.forEach(rowHandler);
                        if (lastCollectionPath[0] != null) {
                            // Fetch the remaining overlays that share the last batch id.
                            Query nextQuery = db.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?");
                            String uid = (String) overlayCache.uid;
                            String collectionPath = lastCollectionPath[0];
                            // Continues after the last (path, id) within that same batch, so a
                            // batch cut off by LIMIT is read whole. Without this, the next pass
                            // would start above this batch id and skip its remaining overlays.
                            nextQuery.bind(uid, collectionGroup, collectionPath, collectionPath, lastDocumentId[0], lastBatchId[0]);
                            Cursor overlayCursor = nextQuery.run();
                            try {
                                while (overlayCursor.moveToNext()) {
                                    overlayCache.processOverlay(backgroundQueue, overlays, overlayCursor);
                                }
                            } catch (Throwable t) {
                                if (overlayCursor != null) {
                                    try {
                                        overlayCursor.close();
                                    } catch (Throwable suppressed) {
                                        t.addSuppressed(suppressed);
                                    }
                                }
                                throw t;
                            }
                            overlayCursor.close();
                            // The work batch shared with the row handler is drained only after
                            // both queries have been read and closed.
                            backgroundQueue.drain();
                        }
                    } else {
                        overlays = new HashMap<>();
                    }
                    int maxBatchId = -1;
                    // Each overlay whose document was not read gets an entry: a patch starts from
                    // the stored document, and any other mutation starts from an invalid document
                    // for its key. maxBatchId tracks the largest batch seen and stays −1 when
                    // there are no overlays.
                    for (DocOverlay overlay : (Collection<DocOverlay>) overlays.values()) {
                        if (!documents.containsKey(overlay.mutation.key)) {
                            DocMutation mutation = overlay.mutation;
                            DocKey key = mutation.key;
                            documents.put(key, mutation instanceof PatchChange ? ((DocumentView) localDocuments.source).get(key) : DocRecord.newInvalid(key));
                        }
                        maxBatchId = Math.max(maxBatchId, overlay.largestBatchId);
                    }
                    // Overlays for all the keys are filled in first, then each document is
                    // computed with its overlay applied, and the results are collected into a
                    // sorted map for the index update.
                    localDocuments.populateOverlays(overlays, documents.keySet());
                    HashMap views = localDocuments.computeViews(documents, overlays, Collections.EMPTY_SET);
                    SortedMapView changes = DocCollections.EMPTY;
                    for (Map.Entry entry : (Set<Map.Entry>) views.entrySet()) {
                        changes = changes.insert((DocKey) entry.getKey(), ((OverlayedDoc) entry.getValue()).document);
                    }
                    groupIndexManager.updateIndexEntries(changes);
                    Iterator changeIterator = changes.iterator();
                    // The new offset takes the greatest document offset among the changes (or the
                    // start offset when there are none) and the larger of the largest overlay
                    // batch and the start batch. For example, a start batch of 7 with overlays up
                    // to batch 9 gives 9.
                    DocOffset latest = startOffset;
                    while (changeIterator.hasNext()) {
                        DocOffset candidate = DocOffset.fromDocument((DocRecord) ((Map.Entry) changeIterator.next()).getValue());
                        if (candidate.compare(latest) > 0) {
                            latest = candidate;
                        }
                    }
                    Version readTime = latest.readTime;
                    DocKey documentKey = latest.documentKey;
                    int batchId = Math.max(maxBatchId, startOffset.largestBatchId);
                    DocOffset newOffset = new DocOffset(readTime, documentKey, batchId);
                    LogUtil.log(1, "IndexBackfiller", "Updating offset: %s", newOffset);
                    StateChecks.check(groupIndexManager.started, "IndexManager not started");
                    // The sequence number rises once per group. Every index of the group is saved
                    // with that number and the new offset, both in index_state and in the
                    // in-memory cache.
                    groupIndexManager.sequenceNumber += 1L;
                    for (IndexDef index : (Collection<IndexDef>) groupIndexManager.getIndexes(collectionGroup)) {
                        int indexId = index.indexId;
                        String group = index.collectionGroup;
                        ArrayList segments = index.segments;
                        long sequenceNumber = groupIndexManager.sequenceNumber;
                        IndexProgress progress = new IndexProgress(sequenceNumber, newOffset);
                        IndexDef updated = new IndexDef(indexId, group, segments, progress);
                        Database indexDb = (Database) groupIndexManager.db;
                        Integer id = index.indexId;
                        String indexUid = (String) groupIndexManager.uid;
                        Long sequence = groupIndexManager.sequenceNumber;
                        Version version = newOffset.readTime;
                        indexDb.execute("REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)",
                                id, indexUid, sequence, version.timestamp.seconds, version.timestamp.nanos, PathCodec.encode(newOffset.documentKey.path), newOffset.largestBatchId);
                        groupIndexManager.cacheIndex(updated);
                    }
                    // Charges the changed documents against the budget and marks the group done;
                    // the loop then peeks again.
                    remaining -= changes.size();
                    processedCollections.add(collectionGroup);
                    continue;
                }
            }
            // Reached when the budget is used up, the queue is empty, or the head group was
            // already handled in this call.
            return maxDocuments - remaining;
        }
    }

    @Override
    public final void onResult(Object obj) {
        BaseFragment fragment = (SongCardSheet) this.target;
        Uri uri = (Uri) obj;
        // A null URI is ignored. Otherwise a task gets the URI and the application context and is
        // launched in a scope taken from the fragment's view lifecycle.
        if (uri != null) {
            Context applicationContext = fragment.requireHostContext().getApplicationContext();
            CoroutineLauncher.launch(GlReadback.scopeOf(fragment.getViewLifecycleOwner().getLifecycle()), null, null, new TaskCoroutine(fragment, applicationContext, uri, null, 7), 3);
        }
    }

    @Override
    public final long timeToPosition(long timeUs) {
        StreamInfo info = (StreamInfo) this.target;
        // Converts microseconds to a sample index at the stream's rate and clamps it to
        // 0…totalSamples−1. For example, 2,000,000 µs at 44,100 Hz gives 88,200, and any time past
        // the end maps to the last sample.
        return MathUtil.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
    }

    @Override
    public final void onEvent(PlayerEvent playerEvent) {
        switch (this.type) {
            case 5: {
                // Works like checkResult without the change notification: under the provider's
                // lock the new source is stored and, when it is non-null, given the provider's
                // listener.
                AppCheckTokenProvider tokenPublisher = (AppCheckTokenProvider) this.target;
                synchronized (tokenPublisher) {
                    InternalTokenSource source = (InternalTokenSource) playerEvent.get();
                    tokenPublisher.tokenSource = source;
                    if (source != null) {
                        TokenListener listener = tokenPublisher.listener;
                        ((TokenSourceImpl) source).addListener(listener);
                    }
                }
                return;
            }
            case 6:
                checkResult(playerEvent);
                return;
            default: {
                // Adds the listener to the subscription handler of the "firebase" entry, starts a
                // fetch, and on success runs a copy task with the result and the listener on the
                // handler's executor.
                ConfigListener configListener = (ConfigListener) this.target;
                StatusEditorController controller = ((ConfigRegistry) (Marker5) playerEvent.get()).get("firebase").subscriptionHandler;
                ((Set) controller.state).add(configListener);
                AsyncResult result = ((TokenSource) controller.host).fetch();
                result.addOnSuccessListener((Executor) controller.cache, new TreatmentCopyTask(controller, result, configListener, 14));
                return;
            }
        }
    }

    public void removeSelf() {
        // Removes this combiner from the global registry; the whole rebuild runs under the
        // registry lock, so concurrent removals cannot interleave.
        BinaryCombiner combiner = (BinaryCombiner) this.target;
        // Refills the shared copy-on-write list from a filtered copy. Anyone iterating the
        // previous contents still sees them unchanged.
        synchronized (ListenerRegistry.INSTANCE) {
            Iterable current = (Iterable) ListenerRegistry.INSTANCE.listeners;
            ArrayList kept = new ArrayList<>(CollectionUtils.sizeOrDefault(current, 10));
            boolean removed = false;
            for (Object element : current) {
                boolean keep = true;
                // Only the first matching entry is dropped.
                if (!removed && Checks.areEqual(element, combiner)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    kept.add(element);
                }
            }
            // clear followed by addAll replaces the contents in place, so anything holding the
            // same list object sees the filtered contents.
            ListenerRegistry.INSTANCE.listeners.clear();
            ListenerRegistry.INSTANCE.listeners.addAll(kept);
        }
    }

    @Override
    public final Object create(ComponentLookup container) {
        // Delegates creation to the registrar's static factory, passing this registrar and the
        // lookup.
        return StorageRegistrar.a((StorageRegistrar) this.target, container);
    }

    @Override
    public final Object then(AsyncResult task) {
        // Turns the send result into a Boolean. It is true once a report is enqueued, even when
        // deleting the report's file fails (that only logs a warning), and false, with a warning,
        // when enqueueing failed.
        boolean z;
        if (task.isSuccessful()) {
            ReportRecord report = (ReportRecord) task.getResult();
            String sessionId = report.sessionId;
            File reportFile = report.reportFile;
            boolean deleted = reportFile.delete();
            z = true;
            if (deleted) {
                reportFile.getPath();
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            z = false;
        }
        return z;
    }

    public boolean commitContent(MultiRoleWrapper configuration, int flags, Bundle extras) {
        ContentPayloadBuilder payloadBuilder;
        RichEditText callback = (RichEditText) this.target;
        // From API 25, when flag bit 1 is set, permission on the content is requested first, and
        // the commit returns false if that throws. The unwrapped content info is then put into a
        // copy of extras, so the caller's bundle is left unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoWrapper) configuration.target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoWrapper) configuration.target).unwrap();
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoWrapper contentInfo = (ContentInfoWrapper) configuration.target;
        // The content becomes a one-item clip. API 31 and later use one builder and older versions
        // a legacy builder, both with source value 2.
        ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        if (Build.VERSION.SDK_INT >= 31) {
            payloadBuilder = new BufferReader(clip, 2);
        } else {
            LegacyPayloadBuilder legacyBuilder = new LegacyPayloadBuilder();
            payloadBuilder = legacyBuilder;
            legacyBuilder.clip = clip;
            legacyBuilder.source = 2;
        }
        payloadBuilder.setLinkUri(contentInfo.getLinkUri());
        payloadBuilder.setExtras(extras);
        // Success means receiveContent handed nothing back, that is, it returned null.
        return ViewContentHelper.receiveContent(callback, payloadBuilder.build()) == null;
    }

    /**
     * Returns whether a drag is in progress, so the helper takes touches only while dragging; a
     * disabled helper takes none. Action 0 is down, 1 up, 2 move and 3 cancel; up and cancel end
     * the drag.
     */
    public boolean handleDragTouch(MotionEvent event) {
        DragScrollHelper helper = (DragScrollHelper) this.target;
        int handleHeight = helper.handleHeight;
        View draggingHandle = helper.handle;
        View scrollBar = helper.scrollBar;
        if (helper.enabled) {
            float touchX = event.getX();
            float touchY = event.getY();
            Rect bounds = helper.getBounds();
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // A drag can also start late, on a move that began on the scroll bar and
                        // has travelled more than the touch slop vertically.
                        if (!helper.dragging && helper.isInside(scrollBar, helper.downX, helper.downY) && Math.abs(touchY - helper.downY) > helper.touchSlop) {
                            if (helper.isInside(draggingHandle, helper.downX, helper.downY)) {
                                // A drag that began on the handle is measured from the last touch
                                // Y and keeps the handle's current offset.
                                helper.dragStartY = helper.lastY;
                                helper.startOffset = helper.handleOffset;
                            } else {
                                helper.dragStartY = touchY;
                                // A press away from the handle centres the handle under the
                                // finger. For example, a touch at 300 with bounds.top 100 and
                                // handle height 40 gives an offset of 180.
                                helper.startOffset = (int) ((touchY - bounds.top) - (((float) handleHeight) / 2.0f));
                                helper.scrollTo(helper.startOffset);
                            }
                            helper.setDragging(true);
                        }
                        if (helper.dragging) {
                            // While dragging, the handle follows the finger: the start offset plus
                            // the distance moved since the drag began.
                            helper.scrollTo(helper.startOffset + ((int) (touchY - helper.dragStartY)));
                        }
                    } else if (action == 3) {
                        helper.setDragging(false);
                    }
                } else {
                    helper.setDragging(false);
                }
            } else {
                helper.downX = touchX;
                helper.downY = touchY;
                if (scrollBar.getAlpha() > 0.0f) {
                    View container = helper.container;
                    int scrollX = container.getScrollX();
                    int scrollY = container.getScrollY();
                    // The hit test shifts the bar's edges by the container's scroll; left and top
                    // are inclusive, right and bottom exclusive. The bar must be visible (alpha
                    // above 0) for the test to run.
                    if (touchX >= ((float) (scrollBar.getLeft() - scrollX)) && touchX < ((float) (scrollBar.getRight() - scrollX)) && touchY >= ((float) (scrollBar.getTop() - scrollY)) && touchY < ((float) (scrollBar.getBottom() - scrollY))) {
                        helper.dragStartY = touchY;
                        if (helper.isInside(draggingHandle, touchX, touchY)) {
                            helper.startOffset = helper.handleOffset;
                        } else {
                            helper.startOffset = (int) ((touchY - bounds.top) - (((float) handleHeight) / 2.0f));
                            helper.scrollTo(helper.startOffset);
                        }
                        helper.setDragging(true);
                    }
                }
            }
            // The last Y is saved on every event so that a late drag on the handle can start from
            // it.
            helper.lastY = touchY;
            return helper.dragging;
        }
        return false;
    }

    /**
     * Fixes type 2 and targets the client, which sends consume to its default branch.
     */
    public CallbackAdapter2(FirebaseClient firebaseClient, ResultCreator creator) {
        this.type = 2;
        this.target = firebaseClient;
    }
}
