/*
 * A general-purpose holder whose behavior is chosen by the final kind code. Its two mutable slots,
 * count and target, are read differently for each kind: constructors fill target with a queue,
 * map, buffer, string ring, bitmap reference or outside object, and set count as a size, index,
 * quality or cursor. Each callback casts target to the type its kind expects, so calling a method
 * on an instance built for another kind would throw ClassCastException. The bitmap-slot methods
 * synchronize on the instance and use count as the held frame's index. The variable-length readers
 * add consumed bytes to count, and putEntry with trimExpired uses count as a call counter.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brarolor.audiostatusmaker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

public final class TaskWrapper implements Listener, Consumer2, Loader2, Releasable, Observer, Callback6, Handler3, Parcelable2, Closeable2 {
    /**
     * Its meaning depends on kind: a capacity for the priority queues, a cursor over the loader
     * array, the current frame index of the bitmap slot, a compression quality, a running byte
     * total for the readers, or how many writes the path ring has taken.
     */
    public int count;
    public Object target;
    public final int kind;

    private final void logError(Throwable th) {
    }

    /**
     * Shared ordering for the priority queue that the (count, kind) constructor builds for every
     * kind except 25; addToTopN relies on it to decide which element sits at the head.
     */
    public static final Comparator2 COMPARATOR = new Comparator2(26);

    public TaskWrapper(int count, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.count = count;
    }

    public TaskWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.count = 0;
    }

    /**
     * Kind 8 pairs a count with a NameSet; toString prints both.
     */
    public TaskWrapper(int count, NameSet unchangedNames) {
        this.kind = 8;
        this.count = count;
        this.target = unchangedNames;
    }

    /**
     * Kind 13 with count 16384, which copyStream uses both as the size of the buffer it borrows
     * from the pool and as the most bytes it reads per call.
     */
    public TaskWrapper(BytePool bytePool) {
        this.kind = 13;
        Assertions.checkArgument(true);
        this.count = 16384;
        this.target = bytePool;
    }

    /**
     * Kind 25 gets the HashTable that computeHashes encodes entries with. Any other kind gets a
     * PriorityQueue with initial capacity count, used by addToTopN.
     */
    public TaskWrapper(int count, int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                this.target = new HashTable();
                this.count = count;
                return;
            default:
                this.count = count;
                this.target = new PriorityQueue<>(count, COMPARATOR);
                return;
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onSegmentLoaded() {
        // count is the index of the queue that finished loading. The state checks and all changes
        // run under the task queue's lock, so idle and activeIndex stay consistent with one
        // another.
        Dispatcher dispatcher = (Dispatcher) this.target;
        int i = this.count;
        TaskQueue2 taskQueue2 = dispatcher.taskQueue;
        synchronized (taskQueue2) {
            Assertions.checkState(Format.containsKey(taskQueue2.queues, i));
            Assertions.checkState(taskQueue2.activeIndex != -1);
            taskQueue2.queues.get(i).enabled = true;
            boolean z = true;
            int i2 = 0;
            // idle becomes true only when every queue is enabled, so one queue still loading keeps
            // it false.
            while (true) {
                if (i2 >= taskQueue2.queues.size()) {
                    break;
                } else if (!taskQueue2.queues.valueAt(i2).enabled) {
                    z = false;
                    break;
                } else {
                    i2++;
                }
            }
            taskQueue2.idle = z;
            // When the active queue has drained, it is advanced past only if it is the queue just
            // enabled. If all queues are enabled, onEmpty is reported and the posting step below
            // is skipped.
            if (taskQueue2.queues.get(taskQueue2.activeIndex).queue.isEmpty()) {
                if (i == taskQueue2.activeIndex) {
                    taskQueue2.advance();
                }
                if (z) {
                    taskQueue2.listener.onEmpty();
                    return;
                }
            }
            // A non-active queue that now holds exactly one item gets a QueueTask posted. Queues
            // with more items, or with none, post nothing here.
            if (i != taskQueue2.activeIndex && taskQueue2.queues.get(i).queue.size() == 1) {
                taskQueue2.handler.post(new QueueTask(taskQueue2, 1), true);
            }
        }
    }

    @Override
    public void submitTask(TimedException timedException) {
        Dispatcher dispatcher = (Dispatcher) this.target;
        dispatcher.executor.execute(new TaskRunner(dispatcher, 16, timedException));
    }

    /** A loaded page of items, as a query's success hands it on: the same as onPhotosLoaded. */
    @Override
    public void onViewsReady(ArrayList views, Predicate last, Object fromCache) {
        // fromCache counts as true only when it equals Boolean.TRUE; null or any other object is
        // passed on as false.
        onPhotosLoaded(views, last, Boolean.TRUE.equals(fromCache));
    }

    /** A failed load, as a query's failure hands it on: the same as onLoadFailed. */
    @Override
    public void onError(Exception error) {
        onLoadFailed(error);
    }

    @Override
    public void onPhotosLoaded(ArrayList list, Predicate loadMoreToken, boolean z) {
        switch (this.kind) {
            case 16:
                // Kind 16 resumes a waiting continuation, and only while it is still active, so a
                // cancelled caller gets no result. A page with at least count items keeps
                // loadMoreToken so the caller can ask for more, while a shorter page sends null to
                // mark the end. With count 30, a 30-item page keeps the token and a 12-item page
                // drops it.
                Continuation2 continuation2 = (Continuation2) this.target;
                if (continuation2.isActive()) {
                    if (list.size() >= this.count) {
                        continuation2.resumeWith(new Result2(list, loadMoreToken));
                        return;
                    } else {
                        continuation2.resumeWith(new Result2(list, null));
                        return;
                    }
                }
                return;
            default:
                UnsplashTopicFragment unsplashTopicFragment = (UnsplashTopicFragment) this.target;
                // count is passed to isCurrentRequest, and a page it rejects is dropped with no
                // change to the adapter or progress bar.
                if (UnsplashTopicFragment.isCurrentRequest(unsplashTopicFragment, this.count)) {
                    if (unsplashTopicFragment.canLoad()) {
                        // A page of fewer than 30 items marks loading as complete. A null token
                        // leaves the earlier loadMoreHandler in place rather than clearing it.
                        if (list.size() < 30) {
                            unsplashTopicFragment.loadComplete = true;
                        }
                        if (loadMoreToken != null) {
                            unsplashTopicFragment.loadMoreHandler = loadMoreToken;
                        }
                        KnownDirectory photoAdapter = unsplashTopicFragment.adapter;
                        // Null DTOs are skipped, so fewer rows can be inserted than the page held.
                        // The inserted range starts at the old size: 40 existing rows plus 28
                        // converted ones notifies positions 40 to 67.
                        ArrayList arrayList = new ArrayList(list.size());
                        for (Object item : list) {
                            UnsplashPhotoDTO unsplashPhotoDto = (UnsplashPhotoDTO) item;
                            if (unsplashPhotoDto != null) {
                                arrayList.add(unsplashPhotoDto.toPhoto());
                            }
                        }
                        ArrayList arrayList2 = (ArrayList) photoAdapter.items;
                        int size = arrayList2.size();
                        arrayList2.addAll(arrayList);
                        photoAdapter.notifyItemRangeInserted(size, arrayList.size());
                        unsplashTopicFragment.progressBar.setVisibility(View.GONE);
                        // The empty message appears only when the adapter is still empty after
                        // appending, that is, when nothing at all has loaded.
                        if (((ArrayList) unsplashTopicFragment.adapter.items).size() == 0) {
                            unsplashTopicFragment.showError(R.string.unsplash_empty_none);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        switch (this.kind) {
            case 16:
                // This mirrors onPhotosLoaded: an active continuation resumes with a failure
                // result, and the fragment shows the error only for the request that count still
                // matches.
                Continuation2 continuation2 = (Continuation2) this.target;
                if (continuation2.isActive()) {
                    continuation2.resumeWith(kotlin.ResultKt.createFailure(e));
                }
                return;
            default:
                UnsplashTopicFragment unsplashTopicFragment = (UnsplashTopicFragment) this.target;
                if (UnsplashTopicFragment.isCurrentRequest(unsplashTopicFragment, this.count)) {
                    unsplashTopicFragment.showErrorMessage(String.valueOf(e));
                }
                return;
        }
    }

    @Override
    public boolean tryLoadLibrary(UnsatisfiedLinkError unsatisfiedLinkError, Dependency[] dependencyArr) {
        // count is a cursor over the six loaders in target and advances before each attempt. A
        // later call therefore resumes with the next loader instead of retrying ones that already
        // failed, and once count reaches 6 the method returns false at once.
        while (this.count < 6) {
            int i = this.count;
            this.count = i + 1;
            if (((Loader2[]) this.target)[i].tryLoadLibrary(unsatisfiedLinkError, dependencyArr)) {
                return true;
            }
        }
        return false;
    }

    public String requestBillingOverride(OverrideCallback overrideCallback) {
        BillingClientHolder billingClientHolder = (BillingClientHolder) this.target;
        // count selects the operation name sent to the service. Values 2 to 6 map to named
        // operations, and every other value, including 0 and 1, falls back to
        // QUERY_PRODUCT_DETAILS_ASYNC.
        int i = this.count;
        try {
            BillingService billingService = billingClientHolder.billingService;
            if (billingService != null) {
                BillingService billingService2 = billingClientHolder.billingService;
                String packageName = billingClientHolder.context.getPackageName();
                String mName;
                switch (i) {
                    case 2:
                        mName = "LAUNCH_BILLING_FLOW";
                        break;
                    case 3:
                        mName = "ACKNOWLEDGE_PURCHASE";
                        break;
                    case 4:
                        mName = "CONSUME_ASYNC";
                        break;
                    case 5:
                        mName = "IS_FEATURE_SUPPORTED";
                        break;
                    case 6:
                        mName = "START_CONNECTION";
                        break;
                    default:
                        mName = "QUERY_PRODUCT_DETAILS_ASYNC";
                        break;
                }
                OverrideStub overrideStub = new OverrideStub(overrideCallback);
                BillingServiceImpl billingServiceImpl = (BillingServiceImpl) billingService2;
                // The parcel carries the package name, then the operation name, then the callback
                // binder, and the service must read them in that order. Flag 1 is a one-way
                // transact with no reply parcel, so the answer comes back only through the
                // OverrideStub.
                Parcel obtainParcel = billingServiceImpl.obtainParcel();
                obtainParcel.writeString(packageName);
                obtainParcel.writeString(mName);
                int i2 = ParcelUtils.NULL_MARKER;
                obtainParcel.writeStrongBinder(overrideStub);
                try {
                    billingServiceImpl.remote.transact(1, obtainParcel, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    obtainParcel.recycle();
                }
            } else {
                throw null;
            }
        } catch (Exception e) {
            billingClientHolder.reportEvent(95, 28, BillingResults.SERVICE_ERROR);
            LogUtil.error("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            overrideCallback.onResult(0);
        }
        // The same label is returned whether the request was sent or failed.
        return "billingOverrideService.getBillingOverride";
    }

    @Override
    public void onSlide(float f) {
    }

    @Override
    public void onProgress(long j, boolean z) {
    }

    /**
     * Decodes a variable-length integer. The number of leading zero bits in the first byte gives
     * how many extra bytes follow, and the first set bit is a length marker that gets stripped.
     * For first byte 0x41 the loop stops at mask 0x40 after one shift, giving one extra byte and a
     * value bit of 1. A following byte of 0x23 yields 0x123, which is 291, and count grows by 2.
     */
    public long readVarLong(DataSource dataSource) throws IOException {
        ByteBuffer3 byteBuffer3 = (ByteBuffer3) this.target;
        dataSource.readFully(byteBuffer3.data, 0, 1, false);
        int i = byteBuffer3.data[0] & 255;
        // A zero first byte has no marker within eight bits. It returns Long.MIN_VALUE as a
        // sentinel and leaves count unchanged.
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i4 = 0;
        while ((i & i2) == 0) {
            i2 >>= 1;
            i4++;
        }
        int i5 = (~i2) & i;
        dataSource.readFully(byteBuffer3.data, 1, i4, false);
        for (int i6 = 0; i6 < i4; i6++) {
            i5 = (i5 << 8) + (byteBuffer3.data[i6 + 1] & 255);
        }
        this.count += i4 + 1;
        return i5;
    }

    public int getRequesterType() {
        // Returns 0 to 8 for the matching query_info_type string. A missing or empty extras
        // bundle, a missing key (read as ""), or any other value gives -1.
        Bundle bundle = ((ExtrasHolder) this.target).bundle.getBundle("extras");
        if (bundle == null) {
            return -1;
        }
        if (!bundle.isEmpty()) {
            String string = bundle.getString("query_info_type", "");
            switch (string) {
                case "requester_type_0":
                    return 0;
                case "requester_type_1":
                    return 1;
                case "requester_type_2":
                    return 2;
                case "requester_type_3":
                    return 3;
                case "requester_type_4":
                    return 4;
                case "requester_type_5":
                    return 5;
                case "requester_type_6":
                    return 6;
                case "requester_type_7":
                    return 7;
                case "requester_type_8":
                    return 8;
                default:
                    break;
            }
        }
        return -1;
    }

    @Override
    public boolean expandSheet(View view) {
        ((BottomSheetBehavior) this.target).setState(this.count);
        return true;
    }

    public TaskWrapper(int count, int kind, int[] values) {
        this.kind = kind;
        switch (kind) {
            // Kind 24 copies values into an IntArrayHolder even when the array is empty, and only
            // null shares IntArrayHolder.EMPTY. Other kinds share ArrayIntList.EMPTY for both null
            // and zero length. Both copy the array, so later writes to the caller's array do not
            // reach target.
            case 24: {
                this.count = count;
                IntArrayHolder intArrayHolder;
                if (values != null) {
                    int[] copy = Arrays.copyOf(values, values.length);
                    intArrayHolder = new IntArrayHolder(copy, copy.length);
                } else {
                    intArrayHolder = IntArrayHolder.EMPTY;
                }
                this.target = intArrayHolder;
                return;
            }
            default: {
                this.count = count;
                ArrayIntList arrayIntList;
                if (values != null) {
                    arrayIntList = values.length == 0 ? ArrayIntList.EMPTY : new ArrayIntList(Arrays.copyOf(values, values.length));
                } else {
                    arrayIntList = ArrayIntList.EMPTY;
                }
                this.target = arrayIntList;
                return;
            }
        }
    }

    @Override
    public void deliver(Object obj) {
        switch (this.kind) {
            // Kind 26 stamps the current clock time into the request's extras under a key derived
            // from count.
            case 26: {
                int i = this.count;
                Bundle extras = ((AdRequest) ((RequestHolder) this.target).request).extras;
                String key = BundleTimestamps.keyFor(i);
                BundleTimestamps.putTime(AppContext.instance.clock, extras, key);
                return;
            }
            default: {
                PingRequest pingRequest = (PingRequest) this.target;
                String url = (String) obj;
                int i = this.count;
                AdConfig adConfig = pingRequest.adConfig;
                // Without buffering the URL is pinged directly. With buffering, count, the current
                // wall-clock time, the source id and the URL are packed into a PendingPing and
                // posted to the buffered pinger's worker.
                if (!adConfig.useBufferedPings) {
                    UrlPinger urlPinger = pingRequest.urlPinger;
                    PingReporter reporter = pingRequest.reporter;
                    urlPinger.ping(url, adConfig.pingSettings, reporter, null);
                } else {
                    BufferedPinger bufferedPinger = pingRequest.bufferedPinger;
                    String sourceId = pingRequest.source.id;
                    long currentTimeMillis = System.currentTimeMillis();
                    PendingPing pendingPing = new PendingPing(i, currentTimeMillis, sourceId, url);
                    SerialWorker worker = bufferedPinger.worker;
                    worker.post(new TaskRunner(worker, 19, pendingPing));
                }
                return;
            }
        }
    }

    @Override
    public void reportError(Throwable th) {
        // Kind 26 ignores errors; every other kind forwards them to the error reporter under a
        // fixed tag.
        switch (this.kind) {
            case 26:
                break;
            default:
                AppContext.instance.errorReporter.report("BufferingUrlPinger.attributionReportingManager", th);
                break;
        }
    }

    @Override
    public synchronized void clear() {
        release();
    }

    @Override
    public synchronized boolean isCurrent(int i) {
        // The frame matches only when its index equals count and the held reference is still
        // valid.
        return i == this.count && BitmapReference.isValid((BitmapReference) this.target);
    }

    @Override
    public synchronized void put(int i, BitmapReference bitmapReference) {
        Checks.checkNotNull("bitmapReference", bitmapReference);
        // A new reference replaces the old one only when the slot is empty or holds a bitmap that
        // is not equal. The old reference is released before the new one is retained. Putting an
        // equal bitmap keeps both the old reference and the old index.
        if (this.target == null || !bitmapReference.getBitmap().equals(((BitmapReference) this.target).getBitmap())) {
            BitmapReference.release((BitmapReference) this.target);
            this.target = bitmapReference.retain();
            this.count = i;
        }
    }

    @Override
    public synchronized BitmapReference copyReference() {
        return BitmapReference.copy((BitmapReference) this.target);
    }

    @Override
    public void onRemoved(int i, BitmapReference bitmapReference) {
        Checks.checkNotNull("bitmapReference", bitmapReference);
    }

    @Override
    public synchronized BitmapReference takeReference() {
        try {
            // The copy is made before release runs in finally, so the caller gets its own
            // reference while the slot is emptied.
            return BitmapReference.copy((BitmapReference) this.target);
        } finally {
            release();
        }
    }

    @Override
    public synchronized BitmapReference peekReference(int i) {
        // A copy is returned only for the index currently held; any other index gets null.
        return this.count == i ? BitmapReference.copy((BitmapReference) this.target) : null;
    }

    public synchronized void release() {
        BitmapReference.release((BitmapReference) this.target);
        this.target = null;
        // -1 marks the slot as empty after release.
        this.count = -1;
    }

    public void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        Pool pool = (BytePool) this.target;
        int i = this.count;
        // The buffer is borrowed from the pool at size count and read up to count bytes at a time;
        // only the bytes actually read are written. The loop ends at end of stream, and finally
        // returns the buffer even if a read or write throws.
        byte[] bArr = (byte[]) pool.get(i);
        try {
            while (true) {
                int read = inputStream.read(bArr, 0, i);
                if (read == -1) {
                    return;
                }
                outputStream.write(bArr, 0, read);
            }
        } finally {
            pool.release(bArr);
        }
    }

    public synchronized boolean recordApkPath(String str) {
        // target is a ring of stored paths (five with the default constructor). A path already in
        // it returns false without logging or storing.
        for (String str2 : (String[]) this.target) {
            if (str.equals(str2)) {
                return false;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Recording new base apk path: ");
        sb.append(str);
        sb.append("\n");
        appendRecordedPaths(sb);
        Log.w("SoLoader", sb.toString());
        // The history is logged before the store, so it lists the paths seen before this one. The
        // write goes to count modulo the ring length: the seventh path (count 6) overwrites slot
        // 1.
        String[] strArr = (String[]) this.target;
        int i = this.count;
        strArr[i % strArr.length] = str;
        this.count = i + 1;
        return true;
    }

    public void putEntry(Key2 key2, Image image, Map map, long j) {
        // Each key maps to a list ordered newest first by timestamp. The new entry goes before the
        // first stored entry whose timestamp is at most j, or replaces that entry when it wraps
        // the same image. Timestamps [50, 30] with j 40 become [50, 40, 30]. trimExpired then
        // counts this call toward its periodic sweep.
        LinkedHashMap<Key2, ArrayList<WeakEntry>> linkedHashMap = (LinkedHashMap) this.target;
        ArrayList<WeakEntry> arrayList = linkedHashMap.get(key2);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            linkedHashMap.put(key2, arrayList);
        }
        WeakEntry weakEntry = new WeakEntry(new WeakReference<>(image), map, j);
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                WeakEntry weakEntry2 = arrayList.get(i);
                if (j >= weakEntry2.timestamp) {
                    if (weakEntry2.ref.get() == image) {
                        arrayList.set(i, weakEntry);
                        break;
                    } else {
                        arrayList.add(i, weakEntry);
                        break;
                    }
                } else {
                    i++;
                }
            }
        } else {
            arrayList.add(weakEntry);
        }
        trimExpired();
    }

    public String computeHashes(ArrayList list) {
        String str = "";
        StringBuilder sb = new StringBuilder();
        // Lowercasing with Locale.US keeps results independent of the device locale. Joining and
        // splitting on newline means a string that contains newlines yields several lines.
        for (int i = 0; i < list.size(); i++) {
            sb.append(((String) list.get(i)).toLowerCase(Locale.US));
            sb.append('\n');
        }
        String[] split = sb.toString().split("\n");
        if (split.length == 0) {
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4096);
        // Flag value 10 combines Base64 NO_WRAP and URL_SAFE, so the output has no line breaks and
        // uses '-' and '_'.
        Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 10);
        int i2 = this.count;
        // The queue is given capacity count, which is also passed to every offerCandidate call.
        PriorityQueue priorityQueue = new PriorityQueue(i2, new Comparator3(5));
        for (int i3 = 0; i3 < split.length; i3++) {
            String[] split2 = TaskWrapperTokens.split(split[i3], false);
            // A line of six or more tokens yields one candidate per six-token window, with the
            // first hashed directly and the rest by the rolling step. Shorter lines, from one to
            // five tokens, are hashed whole. Eight tokens give windows starting at 0, 1 and 2.
            if (split2.length != 0) {
                if (split2.length >= 6) {
                    int i4 = 6;
                    long initialHash = HashFunctions.initialHash(6, split2);
                    HashFunctions.offerCandidate(i2, initialHash, HashFunctions.joinTokens(split2, 0, 6), 6, priorityQueue);
                    int i5 = 1;
                    while (i5 < split2.length - (i4 - 1)) {
                        int stringHashCode = TaskWrapperTokens.toHashValue(split2[i5 - 1]);
                        int stringHashCode2 = TaskWrapperTokens.toHashValue(split2[(i5 + i4) - 1]);
                        String joinTokens = HashFunctions.joinTokens(split2, i5, i4);
                        long powMod = HashFunctions.powMod(5, 16785407L);
                        long j = 1073807359L;
                        // Rolling hash: drop the oldest token, shift, then add the newest token
                        long shifted = (initialHash + j - (stringHashCode + 2147483647L) % j * powMod % j) % j * 16785407L % j;
                        initialHash = ((stringHashCode2 + 2147483647L) % j + shifted) % j;
                        HashFunctions.offerCandidate(i2, initialHash, joinTokens, split2.length, priorityQueue);
                        i5++;
                        i4 = 6;
                    }
                } else {
                    HashFunctions.offerCandidate(i2, HashFunctions.initialHash(split2.length, split2), HashFunctions.joinTokens(split2, 0, split2.length), split2.length, priorityQueue);
                }
            }
        }
        // A PriorityQueue iterator does not follow priority order, so entries are encoded in heap
        // layout order. A failed write stops encoding of the remaining entries.
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            HashEntry hashEntry = (HashEntry) it.next();
            try {
                base64OutputStream.write(((HashTable) this.target).encode(hashEntry.value));
            } catch (IOException e) {
                FutureUtils.logError("Error while writing hash to byteStream", e);
                break;
            }
        }
        try {
            base64OutputStream.close();
        } catch (IOException e2) {
            FutureUtils.logError("HashManager: Unable to convert to Base64.", e2);
        }
        // If closing fails, str stays the empty string it started as.
        try {
            byteArrayOutputStream.close();
            str = byteArrayOutputStream.toString();
        } catch (IOException e3) {
            FutureUtils.logError("HashManager: Unable to convert to Base64.", e3);
        } catch (Throwable th) {
            throw th;
        }
        return str;
    }

    /**
     * Kind 22 keeps a non-null AppContext alongside count.
     */
    public TaskWrapper(AppContext appContext, int count) {
        this.kind = 22;
        Preconditions2.checkNotNull(appContext);
        this.target = appContext;
        this.count = count;
    }

    /**
     * Only kind is set, so count stays 0 and target stays null.
     */
    public TaskWrapper(char c, int kind) {
        this.kind = kind;
    }

    /**
     * Uses the same length-marker decoding as readVarLong, reading through an Extractor into the
     * eight-byte ByteArray of kind 15, and adds the consumed bytes to count.
     */
    public long readVarLongFrom(Extractor extractor) {
        ByteArray byteArray = (ByteArray) this.target;
        extractor.readFully(byteArray.data, 0, 1, false);
        int i = byteArray.data[0] & 255;
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i4 = 0;
        while ((i & i2) == 0) {
            i2 >>= 1;
            i4++;
        }
        int i5 = (~i2) & i;
        extractor.readFully(byteArray.data, 1, i4, false);
        for (int i6 = 0; i6 < i4; i6++) {
            i5 = (i5 << 8) + (byteArray.data[i6 + 1] & 255);
        }
        this.count = (i4 + 1) + this.count;
        return i5;
    }

    public TaskWrapper(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            // Kind 4 feeds transcode with JPEG at quality 100. Kinds 15 and 23 get eight-byte
            // buffers, which fit a first byte plus up to seven more for the var-length readers.
            // Kind 14 gets the map that putEntry and trimExpired use. The default kind gets the
            // five-slot path ring with count 0.
            case 4:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.target = compressFormat;
                this.count = 100;
                return;
            case 9:
                this.count = 1;
                this.target = Collections.singletonList(null);
                return;
            case 14:
                this.target = new LinkedHashMap<>();
                return;
            case 15:
                this.target = new ByteArray(8);
                return;
            case 20:
                this.target = new ExportSize(1080, 1920, 12);
                this.count = 10;
                return;
            case 23:
                this.target = new ByteBuffer3(8);
                return;
            default:
                this.target = new String[5];
                this.count = 0;
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                return "ExistenceFilter{count=" + this.count + ", unchangedNames=" + ((NameSet) this.target) + "}";
            case 19:
                // Kinds 19 and 24 print count as the major brand and each stored value as a
                // compatible brand, all through brandToString.
                ArrayList arrayList2 = new ArrayList(((ArrayIntList) this.target).size);
                for (int i2 = 0; i2 < ((ArrayIntList) this.target).size; i2++) {
                    Assertions.checkElementIndex(i2, ((ArrayIntList) this.target).size);
                    arrayList2.add(Format.brandToString(((ArrayIntList) this.target).values[i2]));
                }
                return "UnsupportedBrands{major=" + Format.brandToString(this.count) + ", compatible=" + arrayList2 + "}";
            case 24:
                ArrayList arrayList = new ArrayList(((IntArrayHolder) this.target).size);
                for (int i = 0; i < ((IntArrayHolder) this.target).size; i++) {
                    Checks.checkIndex(i, ((IntArrayHolder) this.target).size);
                    arrayList.add(Format.brandToString(((IntArrayHolder) this.target).values[i]));
                }
                return "UnsupportedBrands{major=" + Format.brandToString(this.count) + ", compatible=" + arrayList + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onRangeChanged(int i, int i2) {
    }

    @Override
    public Resource2 transcode(Resource2 resource, EncodeOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, this.count, byteArrayOutputStream);
        resource.recycle();
        return new CompressedBitmap(byteArrayOutputStream.toByteArray());
    }

    public void trimExpired() {
        // count is post-incremented and compared with 10, so calls made while count is 0 to 9 only
        // count up. The eleventh call resets count to 0 and sweeps the map.
        int i = this.count;
        this.count = i + 1;
        if (i >= 10) {
            this.count = 0;
            Iterator it = ((LinkedHashMap) this.target).values().iterator();
            while (it.hasNext()) {
                ArrayList arrayList = (ArrayList) it.next();
                if (arrayList.size() > 1) {
                    int size = arrayList.size();
                    int i2 = 0;
                    // i2 counts removals made so far, so i3 - i2 indexes the list as it shrinks. A
                    // list emptied this way has its key removed.
                    for (int i3 = 0; i3 < size; i3++) {
                        int i4 = i3 - i2;
                        if (((WeakEntry) arrayList.get(i4)).ref.get() == null) {
                            arrayList.remove(i4);
                            i2++;
                        }
                    }
                    if (arrayList.isEmpty()) {
                        it.remove();
                    }
                } else {
                    // A list of one entry, or none, has its key removed when that entry is missing
                    // or its image has been collected.
                    WeakEntry weakEntry = (WeakEntry) CollectionUtils.firstOrNull(arrayList);
                    if ((weakEntry != null && weakEntry.ref != null ? weakEntry.ref.get() : null) == null) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Lists paths newest first, stepping back from count - 1 for at most the ring's length. With
     * count 7 and five slots it prints slots 1, 0, 4, 3 and 2, checking on disk whether each file
     * exists.
     */
    public synchronized void appendRecordedPaths(StringBuilder sb) {
        sb.append("Previously recorded ");
        sb.append(this.count);
        sb.append(" base apk paths.");
        if (this.count > 0) {
            sb.append(" Most recent ones:");
        }
        int i = 0;
        while (true) {
            String[] strArr = (String[]) this.target;
            if (i < strArr.length) {
                int i2 = (this.count - i) - 1;
                if (i2 >= 0) {
                    String str = strArr[i2 % strArr.length];
                    sb.append("\n");
                    sb.append(str);
                    sb.append(" (");
                    sb.append(new File(str).exists() ? "exists" : "does not exist");
                    sb.append(")");
                }
                i++;
            } else {
                return;
            }
        }
    }

    public void addToTopN(Long l) {
        PriorityQueue priorityQueue = (PriorityQueue) this.target;
        // While the queue holds fewer than count values, a new value is just added. Once full, it
        // replaces the head only if smaller than the head, so the size never goes above count.
        if (priorityQueue.size() < this.count) {
            priorityQueue.add(l);
            return;
        }
        Long l2 = (Long) priorityQueue.peek();
        if (l < l2) {
            priorityQueue.poll();
            priorityQueue.add(l);
        }
    }
}
