/*
 * Adapts one object, held in target, to many callback and helper interfaces, so a single class can
 * act as listener, parser, provider or adapter notifier for whatever it wraps. Each constructor
 * fixes kind and target, and each role method casts target to the type it needs. Calling a method
 * meant for another role fails with ClassCastException. A small static pool guarded by POOL_LOCK
 * links idle wrappers through target: obtain pops the head and recycle pushes back while fewer
 * than five are held. Some roles keep state in target across calls, such as the ByteArray reused
 * by every WebVTT parse.
 */
package app.core;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.C;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.perf.metrics.Trace;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.room.ASMDatabase_Impl;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiRoleWrapper implements ServiceBindingCallbacks, ResponseCallback, InstanceFactory, ContentQuery, SessionCallback, ProgressListener, CueParser, ValueProvider, ItemBinder, PlaybackStarter, Consumer2 {
    /**
     * Guards instance and poolSize; obtain and recycle touch them only while holding it.
     */
    public static final Object POOL_LOCK = new Object();
    /**
     * Head of the idle pool. Each pooled wrapper's target points to the next one, and the last
     * one's target is null.
     */
    public static MultiRoleWrapper instance;
    /**
     * Number of pooled wrappers, kept at five or fewer by recycle.
     */
    public static int poolSize;
    /**
     * Role tag set by each constructor; after construction only toString branches on it in this
     * class.
     */
    public final int kind;
    /**
     * The object each role method casts and works on. For a pooled wrapper it instead links to the
     * next pooled wrapper.
     */
    public Object target;
    /** Told of the outcome where a role hands one on (a BackgroundTrace for a loaded typeface). */
    public Object callback;

    /**
     * Leaves target null; obtain uses this form for new pool wrappers with kind 1.
     */
    public MultiRoleWrapper(int i, boolean z) {
        this.kind = i;
    }

    public MultiRoleWrapper(int i) {
        this.kind = i;
        // Kinds 10, 17 and 20 get the sorted set, byte buffer and boolean-array builder their
        // roles use. Any other kind gets an empty AtomicReference.
        switch (i) {
            case 10:
                this.target = new ComparatorTreeSet(Preconditions2.COMPARATOR);
                return;
            case 17:
                this.target = new ByteArray();
                return;
            case 20:
                this.target = new SparseBooleanArrayBuilder(0);
                return;
            default:
                this.target = new AtomicReference(null);
                return;
        }
    }

    // Takes a wrapper from the shared pool, or creates one when the pool is empty.
    public static MultiRoleWrapper obtain() {
        MultiRoleWrapper multiRoleWrapper;
        synchronized (POOL_LOCK) {
            // Pops the head. Its target holds the next pooled wrapper, which becomes the new head,
            // and target is then cleared for the caller.
            multiRoleWrapper = instance;
            if (multiRoleWrapper != null) {
                instance = (MultiRoleWrapper) multiRoleWrapper.target;
                multiRoleWrapper.target = null;
                poolSize--;
            } else {
                // An empty pool is not an error: a new wrapper is made with kind 1 and a null
                // target.
                multiRoleWrapper = new MultiRoleWrapper(1, false);
            }
        }
        return multiRoleWrapper;
    }

    @Override
    public final Object createInstance() {
        // target must be a no-argument Constructor.
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            // The constructor's own exception is unwrapped, so the cause shows what the
            // constructor threw rather than the reflection wrapper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    @Override
    public final void bindItem(View view, ItemState itemState) {
        // The view's tag must be an EditorTag. The id is selected before the new state is
        // applied.
        UUID uuid = ((EditorTag) view.getTag()).id;
        ItemStore itemStore = (ItemStore) this.target;
        itemStore.select(uuid);
        itemStore.stateMap.lookup(uuid).apply(itemState);
    }

    public final void clearCallbacks() {
    }

    @Override
    public final void close() {
        // target is null when no provider could be acquired for the URI, and then there is nothing
        // to release.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    public final int getContentWidth() {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        // Combines the behaviour's three size fields, floored at 0 so the width is never negative.
        return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.n);
    }

    @Override
    public final int getType() {
        return 2;
    }

    public final void notifyRangeChanged(int i, int i2, Object obj) {
        ((ItemAdapter) this.target).notifyRangeChanged(i, i2, obj);
    }

    public final void notifyRangeInserted(int i, int i2) {
        ((ItemAdapter) this.target).notifyRangeInserted(i, i2);
    }

    public final void notifyRangeRemoved(int i, int i2) {
        ((ItemAdapter) this.target).notifyRangeRemoved(i, i2);
    }

    @Override
    public final void onResult(ConnectionStatus connectionStatus) {
        ServiceClient serviceClient = (ServiceClient) this.target;
        // Code 0 makes the client request the service with its own scopes. Any other code goes to
        // the connection listener, if one is set.
        if (connectionStatus.errorCode == 0) {
            serviceClient.requestService(null, serviceClient.getScopes());
            return;
        }
        ConnectionListener connectionListener = serviceClient.connectionListener;
        if (connectionListener != null) {
            connectionListener.onConnectionFailed(connectionStatus);
        }
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable th) {
        StorageContext.reportFailure((ResultHandler) this.target, th);
    }

    @Override
    public final void onResponse(ApiCall apiCall, Response apiResponse) {
        StorageContext.resumeWithResponse((ResultHandler) this.target, apiResponse);
    }

    @Override
    public final void onStickersError(Exception exc) {
        StickerCatalogFragment fragment = (StickerCatalogFragment) this.target;
        boolean z = false;
        // The loading flag is cleared first, whether or not the fragment can still show anything.
        fragment.loadingStickers = false;
        if (fragment.getHostContext() != null) {
            AnalyticsEvents.logError(fragment.getHostContext().getApplicationContext(), "stickers", exc);
        }
        Trace loadTrace = fragment.loadTrace;
        if (loadTrace != null) {
            loadTrace.stop();
        }
        // UI is touched only while the fragment is attached and has a root view.
        if (fragment.isAttachedToHost() && fragment.rootView != null) {
            View view = fragment.progressView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // A message is shown only when no stickers are listed, so a failed later page keeps
            // the existing items visible.
            if (fragment.adapter.items.size() == 0) {
                // An IOException or an UNAVAILABLE service error counts as offline and picks the
                // offline text. Any other error gets the generic text.
                if ((exc instanceof IOException) || ((exc instanceof ServiceException) && ((ServiceException) exc).code == ServiceErrorCode.UNAVAILABLE)) {
                    z = true;
                }
                fragment.showMessage(!z ? R.string.sticker_error_generic : R.string.sticker_error_offline);
            }
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void startPlayback() {
        WaveformEditFragment2 waveformEditFragment2 = (WaveformEditFragment2) this.target;
        // A detached fragment cannot play, so the playing flag is reset and nothing starts.
        if (!waveformEditFragment2.isAdded()) {
            waveformEditFragment2.isPlaying = false;
            return;
        }
        try {
            waveformEditFragment2.startPlayback(waveformEditFragment2.startPos);
        } catch (Exception e) {
            // On failure the fragment is marked not playing and the error always goes to
            // errorLogger; it is shown on screen only while the fragment is still added.
            waveformEditFragment2.isPlaying = false;
            // Attachment is checked again before the error is shown, since startPlayback may have
            // run for a while.
            if (waveformEditFragment2.isAdded()) {
                waveformEditFragment2.showError(R.string.general_audio_error);
            }
            waveformEditFragment2.errorLogger.report(e);
        }
    }

    @Override
    public final boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        // Views the behaviour refuses are left untouched and false is returned.
        boolean s2 = swipeDismissBehavior.canSwipeDismissView(view);
        boolean z = false;
        if (s2) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                z = true;
            }
            int i = swipeDirectionOf(swipeDismissBehavior);
            // A start-to-end swipe in RTL and an end-to-start swipe in LTR both move the view left
            // by its width. Every other case, including SWIPE_DIRECTION_ANY, moves it right.
            if ((i == 0 && z) || (i == 1 && !z)) {
                view.offsetLeftAndRight(-view.getWidth());
            } else {
                view.offsetLeftAndRight(view.getWidth());
            }
            // The view is fully transparent and moved off its place before the listener hears of
            // the dismissal.
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener dismissListener = swipeDismissBehavior.getListener();
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 10:
                // Kind 10 holds a ComparatorTreeSet and prints its contents.
                return ((ComparatorTreeSet) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final SubtitleData parseWithDefault(byte[] bArr, int i, int i2) {
        ArrayList<TimedCues> cues = new ArrayList<>();
        // Collects into one list; parseWebvtt emits exactly one TimedCues per call.
        parseWebvtt(bArr, i, i2, Options2.ALL, cues::add);
        return new SubtitleData(cues);
    }

    @Override
    public final void parse(byte[] bArr, int i, int i2, CueSink cueSink) {
        // Passes the caller's sink straight through, so nothing is gathered here.
        parseWebvtt(bArr, i, i2, Options2.ALL, cueSink);
    }

    @Override
    public final void parseWebvtt(byte[] bArr, int i, int i2, Options2 options2, CueSink cueConsumer) {
        ByteArray byteArray = (ByteArray) this.target;
        // Points the reused buffer at bArr, bounded by i + i2 and starting at i, so only that
        // slice is read.
        byteArray.reset(i + i2, bArr);
        byteArray.setPosition(i);
        ArrayList arrayList = new ArrayList();
        while (byteArray.bytesLeft() > 0) {
            // Each top-level box starts with an 8-byte header: a 4-byte size that counts the
            // header itself, then a 4-byte type.
            Checks.checkState("Incomplete Mp4Webvtt Top Level box header found.", byteArray.bytesLeft() >= 8);
            int m = byteArray.readInt();
            // Boxes of this one type are opened and their children read; every other box is
            // skipped whole below.
            if (byteArray.readInt() == 1987343459) {
                // Bytes of child boxes left to read. For example, a 40-byte box leaves 32. A
                // 20-byte child then uses 8 for its header and 12 for its payload, leaving 12.
                int i4 = m - 8;
                CharSequence charSequence = null;
                CueBuilder cueBuilder = null;
                while (i4 > 0) {
                    Checks.checkState("Incomplete vtt cue box header found.", i4 >= 8);
                    int boxSize = byteArray.readInt();
                    int boxType = byteArray.readInt();
                    i4 -= 8;
                    int payloadSize = boxSize - 8;
                    // The child's payload (size minus 8 bytes) is decoded as UTF-8 and then
                    // skipped over, whatever its type.
                    String p = new String(byteArray.data, byteArray.position, payloadSize, StandardCharsets.UTF_8);
                    byteArray.skipBytes(payloadSize);
                    i4 -= payloadSize;
                    // One child type carries cue settings and another carries cue text; other
                    // child types are read and dropped. A later child of the same type replaces
                    // the earlier result.
                    if (boxType == 1937011815) {
                        CueInfoBuilder cueInfoBuilder = new CueInfoBuilder();
                        WebvttCueText.parseSettings(p, cueInfoBuilder);
                        cueBuilder = cueInfoBuilder.toBuilder();
                    } else if (boxType == 1885436268) {
                        charSequence = WebvttCueText.parseText(null, p.trim(), Collections.emptyList());
                    }
                }
                // A box with no text child still yields a cue, with empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                CueItem cueItem;
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    // Alignment is reset to null whatever parseSettings set.
                    cueBuilder.alignment = null;
                    cueItem = cueBuilder.build();
                } else {
                    CueInfoBuilder cueInfoBuilder2 = new CueInfoBuilder();
                    cueInfoBuilder2.text = charSequence;
                    cueItem = cueInfoBuilder2.toBuilder().build();
                }
                arrayList.add(cueItem);
            } else {
                // Skips the rest of an unrelated box, using its size minus the 8 header bytes
                // already read.
                byteArray.skipBytes(m - 8);
            }
        }
        // All cues from the slice go out in one TimedCues with unset start and end times, even
        // when the list is empty.
        cueConsumer.onResult(new TimedCues(C.TIME_UNSET, C.TIME_UNSET, arrayList));
    }

    @Override
    public final Cursor queryContent(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection "query = ?" is bound to the strings in strArr2, and strArr is the
            // projection.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            // A failed remote call is logged and treated like no result.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    // Returns this wrapper to the shared pool, which holds at most five entries.
    public final void recycle() {
        synchronized (POOL_LOCK) {
            int i = poolSize;
            // When five wrappers are already pooled, this one is simply not added and its target
            // is left unchanged.
            if (i < 5) {
                poolSize = i + 1;
                // The new entry links to the old head through target (or to null when the pool was
                // empty), then becomes the head.
                MultiRoleWrapper multiRoleWrapper = instance;
                if (multiRoleWrapper != null) {
                    this.target = multiRoleWrapper;
                } else {
                    this.target = null;
                }
                instance = this;
            }
        }
    }

    // Shrinks the size by the given left, top, right and bottom insets and moves the origin by left and top.
    public final void setBounds(float f, float f2, float f3, float f4) {
        ContentHolder contentHolder = (ContentHolder) this.target;
        Transform transform = contentHolder.getTransform();
        // The size is packed as two float bit patterns: width in the high 32 bits and height in
        // the low 32. For example, 100 by 50 with left 10, top 5, right 20 and bottom 15 gives 70
        // by 30 and moves the origin by (10, 5).
        float width = Float.intBitsToFloat((int) (contentHolder.getSize() >> 32)) - (f3 + f);
        float height = Float.intBitsToFloat((int) (contentHolder.getSize() & 4294967295L)) - (f4 + f2);
        long size = (Float.floatToRawIntBits(height) & 4294967295L) | (((long) Float.floatToRawIntBits(width)) << 32);
        // A negative width or height, from insets larger than the size, goes to ArgumentErrors
        // before the size is stored.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0f && Float.intBitsToFloat((int) (size & 4294967295L)) >= 0.0f)) {
            ArgumentErrors.throwIllegalArgument("Width and height must be greater than or equal to zero");
        }
        contentHolder.setSize(size);
        transform.translate(f, f2);
    }

    public final void translate(float f, float f2) {
        ((ContentHolder) this.target).getTransform().translate(f, f2);
    }

    public final void updateSelectionAt(FieldValue fieldValue, long j, boolean z, AdjustmentRule adjustmentRule) {
        SelectionController selectionController = (SelectionController) this.target;
        // After the selection update, a collapsed range shows the cursor handle and any other
        // range shows the selection handles.
        selectionController.setHandleMode(RangeUtils.isCollapsed(SelectionController.updateSelection(selectionController, fieldValue, j, z, false, adjustmentRule, false)) ? HandleMode.Cursor : HandleMode.Selection);
    }

    @Override
    public final boolean updateProgress(double d) {
        AudioEditorFragment waveformDialog = (AudioEditorFragment) this.target;
        // Milliseconds from the monotonic clock.
        long nanoTime = System.nanoTime() / 1000000;
        // Updates the bar only when more than 100 ms have passed; loadStartMillis holds the time
        // of the last update.
        if (nanoTime - waveformDialog.loadStartMillis > 100) {
            ProgressDialog2 progressDialog2 = waveformDialog.progressDialog;
            ProgressBar progressBar = progressDialog2.progressIndicator;
            // d is scaled to the bar's maximum, or to 100 without a bar. For example, 0.42 with a
            // maximum of 1000 sets 420.
            progressDialog2.setProgress((int) ((progressBar != null ? progressBar.getMax() : 100) * d));
            waveformDialog.loadStartMillis = nanoTime;
        }
        // The fragment's loading flag is returned on every call, even when the bar was not
        // updated.
        return waveformDialog.isLoading;
    }

    @Override
    public final Object get() {
        // target supplies a Context, and its package name is returned.
        String packageName = ((Context) ((ContextSource) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public final void addNode(LayoutHandle treeNode) {
        // Only attached nodes may enter the set; target must be the ComparatorTreeSet from the
        // kind-10 constructor.
        if (!treeNode.isAttached()) {
            StateErrors.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((ComparatorTreeSet) this.target).add(treeNode);
    }

    // Scales around the pivot packed into the given long.
    public final void applyOffset(float f, float f2, long j) {
        Transform transform = ((ContentHolder) this.target).getTransform();
        // The pivot's x is in the high 32 bits of j and its y in the low 32, both as float bits.
        transform.translate(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        transform.scale(f, f2);
        transform.translate(-Float.intBitsToFloat((int) (j >> 32)), -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    @Override
    public final void onStickersLoaded(ArrayList arrayList, int i, PageCursor pageCursor) {
        StickerCatalogFragment fragment = (StickerCatalogFragment) this.target;
        // The loading flag is cleared even if the fragment is gone.
        fragment.loadingStickers = false;
        if (fragment.isAttachedToHost() && fragment.rootView != null) {
            View view = fragment.progressView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // A batch count below 30 marks the end, which stops the empty-batch branch below from
            // asking for more pages.
            if (i < 30) {
                fragment.reachedEnd = true;
            }
            fragment.nextPage = pageCursor;
            // New items are appended and only the inserted range is notified, starting at the old
            // size. For example, 30 existing plus 12 new notifies positions 30 to 41.
            if (!arrayList.isEmpty()) {
                StickerAdapter stickerAdapter = fragment.adapter;
                ArrayList arrayList2 = stickerAdapter.items;
                int size = arrayList2.size();
                arrayList2.addAll(arrayList);
                stickerAdapter.notifyItemsInserted(size, arrayList.size());
                return;
            }
            // An empty batch before the end asks for the next page at once. At the end, with
            // nothing listed, the empty-catalogue message is shown.
            boolean z = fragment.reachedEnd;
            if (!z) {
                fragment.loadNextPage();
            } else if (z && fragment.adapter.items.size() == 0) {
                fragment.showMessage(R.string.sticker_empty_catalog);
            }
        }
    }

    public final boolean removeNode(LayoutHandle treeNode) {
        // Same attachment rule as addNode; returns whether the node was in the set.
        if (!treeNode.isAttached()) {
            StateErrors.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((ComparatorTreeSet) this.target).remove(treeNode);
    }

    public final void updateSelection(int i, boolean z) {
        SparseBooleanArrayBuilder builder = (SparseBooleanArrayBuilder) this.target;
        // Only true adds the index; false leaves the builder as it is.
        if (z) {
            builder.add(i);
        } else {
            builder.getClass();
        }
    }

    /**
     * The swipe direction of the behaviour. The served Material version keeps it package-private
     * with no getter, so it is read reflectively; it is SWIPE_DIRECTION_ANY if that fails.
     */
    private static int swipeDirectionOf(SwipeDismissBehavior behavior) {
        try {
            java.lang.reflect.Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            return SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
        }
    }

    public MultiRoleWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public MultiRoleWrapper(ASMDatabase_Impl database) {
        this.kind = 0;
        this.target = database;
        new InsertionAdapter(database, 5);
        new InsertionAdapter(database, 6);
        new DeletionAdapter(database, 1);
        new UpdateStatement(database, 4);
        new UpdateStatement(database, 5);
    }

    public MultiRoleWrapper(QueryParamsBuilder queryParamsBuilder) {
        this.kind = 21;
        // Kind 21 keeps the builder's delegate, not the builder itself.
        this.target = queryParamsBuilder.delegate;
    }

    public MultiRoleWrapper(KeyValueAttrs headerSet) {
        this.kind = 14;
        // The values are copied into a new map and wrapped read-only, so later changes to
        // headerSet do not show here.
        this.target = Collections.unmodifiableMap(new HashMap(headerSet.values));
    }

    public MultiRoleWrapper(ServiceClient serviceClient) {
        this.kind = 4;
        // A null client fails here rather than at the first callback.
        Objects.requireNonNull(serviceClient);
        this.target = serviceClient;
    }

    public MultiRoleWrapper(Context context, Uri uri) {
        this.kind = 13;
        // The unstable client may be null when no provider matches the URI; close and queryContent
        // check for that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiRoleWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 15;
        // API 25 and above use the platform-backed holder; older versions use ContentHolder with
        // the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new PlatformContentInfo(uri, clipDescription, uri2);
        } else {
            this.target = new ContentHolder(uri, clipDescription, uri2, 18);
        }
    }
}
