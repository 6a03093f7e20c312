/*
 * Bundles many unrelated small roles into one class: the int kind, chosen by the constructor used,
 * decides what firstRef and secondRef hold, and each method casts them to the types its role
 * expects. A method called on a holder built for another role therefore fails with a
 * ClassCastException or NullPointerException. Roles include a byte-size-keyed bitmap pool, a
 * connectivity monitor that notifies a listener list, a counted keyed-lock registry backed by an
 * object pool, an identity-map attribute builder, a constraint-set XML parser, message-intent
 * dispatch, query-info loading and callbacks for the status editor. Two static singletons are
 * created lazily behind their own locks and shared by every holder.
 */
package app.core;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiTextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holder whose behaviour depends on {@code kind}; {@code firstRef} and {@code secondRef} carry the per-kind state.
 */
public final class MultiRoleHolder implements CancelListener, JsonResponseHandler, ResponseCallback, ResultListener, TextEditCallback, TaskSupplier, TaskContinuation,
        OpenListener, GateContinuation, MediaPickerHost, TaskCallback {

    /** The marker of a setting left at its default, read before a holder is built. */
    public static final Object DEFAULT = new Object();

    /**
     * Monitor that guards the lazy creation of messagingStore in handleMessageIntent.
     */
    public static final Object instanceLock = new Object();
    public static final SharedExecutor sharedExecutor = new SharedExecutor(1);
    /**
     * Created on the first handleMessageIntent call and then reused by every later call, whatever
     * Context is passed afterwards.
     */
    public static MessageServiceConnection messagingStore;
    /**
     * Loaded under the MultiRoleHolder.class lock in loadQueryInfo; if the loader yields null it
     * stays null, so the next call tries to load it again.
     */
    public static QueryInfoService queryInfoGenerator;
    /**
     * Fixed at construction; the constructor switch, onRefresh, onStateChanged and toString branch
     * on it.
     */
    public final int kind;
    /**
     * Not final: buildMergedMap sets it to null and putIdentityEntry recreates it.
     */
    public Object firstRef;
    public Object secondRef;

    /**
     * Leaves both refs null; the boolean is ignored.
     */
    public MultiRoleHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 6 gets two Rects; 10 gets the bitmap-pool pair used by addBitmapToPool and the poll
     * methods; 20 gets the two wrappers read by hasPendingItems and updateTrackedItem; 21 gets the
     * key-to-lock map and pool used by releaseKeyedLock; 29 gets two lists. Any other kind becomes
     * an attribute builder whose firstRef is a fresh identity map and whose secondRef is the
     * default attributes, as putIdentityEntry and buildMergedMap expect.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                secondRef = new Rect();
                firstRef = new Rect();
                break;
            case 10:
                secondRef = new HashSet<Bitmap>();
                firstRef = new BucketRegistry(5);
                break;
            case 20:
                secondRef = new MultiRoleWrapper(10);
                firstRef = new MultiRoleWrapper(10);
                break;
            case 21:
                secondRef = new HashMap<>();
                firstRef = new ObjectPool(11);
                break;
            case 29:
                secondRef = new ArrayList<>();
                firstRef = new ArrayList<>();
                break;
            default:
                DefaultAttributes defaults = DefaultAttributes.INSTANCE;
                firstRef = FlowUtils.newIdentityMap();
                secondRef = defaults;
                break;
        }
    }

    /**
     * Kind 26 keeps the view in secondRef and a helper built around the same view in firstRef.
     */
    public MultiRoleHolder(EmojiTextView textView) {
        this.kind = 26;
        this.secondRef = textView;
        this.firstRef = new EmojiViewHelper(textView);
    }

    /**
     * Kind 15 pairs the crypto info with a newly created storage context.
     */
    public MultiRoleHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 15;
        this.secondRef = cryptoInfo;
        this.firstRef = StorageContext.create();
    }

    /**
     * Kind 2 feeds processIntent, kind 4 is the connectivity monitor, kind 11 reads calendar
     * styles, and any other value builds the id client used by fetchAndTransform.
     */
    public MultiRoleHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.secondRef = context;
                this.firstRef = new InlineExecutor(2);
                return;
            case 4:
                // The listener list is created before the context check, so notifyReachability has
                // a list even before any listener is added.
                this.firstRef = new ArrayList();
                Assertions.checkArgument(context != null, "Context must be non-null");
                this.secondRef = context;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                Application application = (Application) context.getApplicationContext();
                // The same flag object is shared by the lifecycle and memory callbacks, so both
                // read and write one value.
                final AtomicBoolean atomicBoolean = new AtomicBoolean();
                application.registerActivityLifecycleCallbacks(new LifecycleTracker(this, atomicBoolean));
                application.registerComponentCallbacks(new MemoryCallbacks(0, atomicBoolean));
                // On API 24 and later a default-network callback is registered; below that, or
                // when no ConnectivityManager is available, a broadcast receiver for connectivity
                // changes is used instead.
                if (Build.VERSION.SDK_INT >= 24 && connectivityManager != null) {
                    NetworkCallbacks.registerDefault(connectivityManager, new ConnectivityCallback(1, this));
                    return;
                }
                context.registerReceiver(new ConnectivityReceiver(1, this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                return;
            case 11:
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(TsUtil.resolveAttribute(R.attr.materialCalendarStyle, context, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data, com.google.android.material.R.styleable.MaterialCalendar);
                CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0));
                CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(1, 0));
                CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0));
                CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0));
                ColorStateList colorStateList = AppHelpers.getColorStateList(context, obtainStyledAttributes, 6);
                // Of the styles built from the attribute array, only index 8 is kept, in
                // secondRef, and index 9, in firstRef.
                this.secondRef = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0));
                CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(7, 0));
                this.firstRef = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0));
                Paint paint = new Paint();
                paint.setColor(colorStateList.getDefaultColor());
                // Recycled only after the last read from the array, since a recycled TypedArray
                // must not be read again.
                obtainStyledAttributes.recycle();
                return;
            default:
                ClientOptions options = ClientOptions.DEFAULT;
                this.secondRef = new IdClient(context, options);
                BucketRegistry registry = null;
                // The registry is a process-wide singleton built once from the application
                // context; every later holder built this way shares it.
                synchronized (BucketRegistry.class) {
                    if (BucketRegistry.instance == null) {
                        BucketRegistry.instance = new BucketRegistry(context.getApplicationContext(), 0);
                    }
                    registry = BucketRegistry.instance;
                }
                this.firstRef = registry;
                return;
        }
    }

    /**
     * Generic constructor for roles whose two objects are supplied by the caller.
     */
    public MultiRoleHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.secondRef = obj;
        this.firstRef = obj2;
    }

    /**
     * Kind 18: firstRef starts false and turns true once the factory's class proves missing, which
     * disables createExtractor from then on.
     */
    public MultiRoleHolder(ReflectiveFactory factory) {
        this.kind = 18;
        this.secondRef = factory;
        this.firstRef = new AtomicBoolean(false);
    }

    /**
     * Kind 12 holds only the card view used by setCardPadding; secondRef stays null.
     */
    public MultiRoleHolder(CardView cardView) {
        this.kind = 12;
        this.firstRef = cardView;
    }

    /**
     * The boolean is ignored.
     */
    public MultiRoleHolder(int kind, Object firstRef, Object secondRef, boolean useCache) {
        this.kind = kind;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
    }

    /**
     * Kind 25 requires a non-empty set holding only audio and/or video track types, and keeps its
     * own immutable copy of it.
     */
    public MultiRoleHolder(ImmutableItems trackTypes) {
        this.kind = 25;
        Assertions.checkCondition(!trackTypes.isEmpty());
        Assertions.checkWithMessage("trackTypes must only contain TRACK_TYPE_AUDIO and/or TRACK_TYPE_VIDEO.", TrackTypes.SUPPORTED.containsAll(trackTypes));
        this.firstRef = ImmutableItems.copyOf(trackTypes);
        this.secondRef = new Collector(4);
    }

    /**
     * Both this constructor and the list variant below store a singleton set of -2 in firstRef and
     * collect the given items into a new collector in secondRef.
     */
    public MultiRoleHolder(TrackType[] trackTypeArray) {
        this.kind = 25;
        this.firstRef = new SingletonSet((Object) (-2));
        CollectorBase collector = new Collector(4);
        collector.addArray(trackTypeArray);
        this.secondRef = collector;
    }

    public MultiRoleHolder(ArrayList arrayList) {
        this.kind = 25;
        this.firstRef = new SingletonSet((Object) (-2));
        CollectorBase collector = new Collector(4);
        collector.addList(arrayList);
        this.secondRef = collector;
    }

    /**
     * Kind 8 starts with firstRef null, so buildMergedMap returns this wrapper unchanged until
     * putIdentityEntry starts a new map.
     */
    public MultiRoleHolder(IdentityMapWrapper mapWrapper) {
        this.kind = 8;
        this.secondRef = mapWrapper;
    }

    @Override
    public void onOpen() {
        int kind = this.kind;
    }

    private void skipFlag(boolean z) {
    }

    private void noOpR() {
    }

    private void noOpT() {
    }

    private void noOpU() {
    }

    /**
     * The connection is created once under instanceLock, but intents are sent outside the lock.
     * Without the flag, the send result is continued inline and that task is returned. With the
     * flag, delivery goes through a wake lock only when the permission check passes; either way
     * the call returns an already finished result of -1 without waiting for the send.
     */
    public static PendingResult handleMessageIntent(Context context, Intent intent, boolean z) {
        MessageServiceConnection connection;
        synchronized (instanceLock) {
            if (messagingStore == null) {
                messagingStore = new MessageServiceConnection(context);
            }
            connection = messagingStore;
        }
        if (!z) {
            return connection.sendIntent(intent).continueWith(new InlineExecutor(2), new ReflectiveFactory(29));
        }
        if (StatusEditorController.getInstance().hasWakeLockPermission(context)) {
            WakefulDelivery.deliver(context, connection, intent);
        } else {
            connection.sendIntent(intent);
        }
        return PendingResult.forResult(-1);
    }

    /**
     * Routes an incoming message intent either straight to handleMessageIntent or through an async
     * task chain on the executor held in firstRef.
     */
    public PendingResult processIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        boolean z = false;
        if (stringExtra != null) {
            // The base64 payload is decoded with default flags and moved to a byte-array extra
            // named rawData, and the text extra is removed so later steps only see the decoded
            // form.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.secondRef;
        InlineExecutor executor = (InlineExecutor) this.firstRef;
        boolean targetsOreo = SdkChecks.isAtLeastOreo() && context.getApplicationInfo().targetSdkVersion >= 26;
        // foreground-receiver flag
        if ((intent.getFlags() & 0x10000000) != 0) {
            z = true;
        }
        // An app targeting Oreo or later that receives an intent without the foreground flag skips
        // the service path and hands the intent to the message connection.
        if (targetsOreo && !z) {
            return handleMessageIntent(context, intent, z);
        }
        // Otherwise a task built from the context and intent runs first, and its outcome is passed
        // to a continuation that tries the service start, both on the same executor.
        return TaskFactory.callAsync(new ContextTask(context, 3, intent), executor).continueWithTask(executor, new ServiceStartContinuation(context, intent, z));
    }

    /**
     * Only non-null, unrecycled, mutable bitmaps pass; the recycled and immutable cases also log a
     * warning.
     */
    public static boolean isReusableBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (bitmap.isRecycled()) {
            FormatLog.warn("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap);
            return false;
        }
        if (!bitmap.isMutable()) {
            FormatLog.warn("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap);
            return false;
        }
        return true;
    }

    @Override
    public PendingResult fetchAndTransform() {
        // The id client's request is chained so that, on completion, a continuation bound to this
        // holder runs on the small pool.
        PendingResult result = ((IdClient) this.secondRef).requestInfo();
        ClickPayload continuation = new ClickPayload(19, this);
        // getClass here makes a null task fail at once with a NullPointerException.
        result.getClass();
        return result.continueWithTask(Pools.smallPool, continuation);
    }

    @Override
    public void onFailure(HttpCall call, Throwable th) {
        ((CallbackExecutorHolder) this.firstRef).executor.execute(new TaskRunner2(this, (ResponseCallback) this.secondRef, th, 8));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ((CallbackExecutorHolder) this.firstRef).executor.execute(new TaskRunner2(this, (ResponseCallback) this.secondRef, response, 7));
    }

    @Override
    public void onDone() {
        ((EditStatusActivity) this.firstRef).editorSession.photoEditor.updatePlaceholder();
    }

    @Override
    public void onRefresh() {
        // Kind 23 ignores refreshes; every other kind adds the sticker held in secondRef to the
        // activity.
        switch (this.kind) {
            case 23:
                break;
            default:
                ((EditStatusActivity) this.firstRef).addSticker((Sticker) this.secondRef);
                break;
        }
    }

    /**
     * As a continuation: the finished task's result is handled as by {@link #handle(Object)}.
     */
    @Override
    public Object then(PendingResult task) {
        // Passes the task's result, which must be a Boolean, to handle.
        return handle(task.getResult());
    }

    @Override
    public PendingResult handle(Object obj) {
        // A null argument fails with a NullPointerException when it is unboxed below.
        Boolean bool = (Boolean) obj;
        CrashController controller = (CrashController) this.firstRef;
        // A false value discards collected crash data: report files matching the filter are
        // deleted, the three store directories are emptied, and the pending-reports task is
        // completed with null, as is the returned result.
        if (!bool.booleanValue()) {
            for (File file : TargetingParams.listOf(((File) controller.reportFiles.value).listFiles(CrashController.REPORT_FILTER))) {
                file.delete();
            }
            TargetingParams files = ((CrashSender) controller.reportSender.value).fileStore;
            CrashSender.deleteAll(TargetingParams.listOf(((File) files.primaryDir).listFiles()));
            CrashSender.deleteAll(TargetingParams.listOf(((File) files.secondaryDir).listFiles()));
            CrashSender.deleteAll(TargetingParams.listOf(((File) files.tertiaryDir).listFiles()));
            controller.pendingReports.setResult(null);
            return PendingResult.forResult(null);
        }
        DataCollectionState state = controller.dataCollection;
        if (bool.booleanValue()) {
            // A true value marks data collection as settled and then continues the task in
            // secondRef on the background worker once it succeeds.
            state.pendingResult.setResult(null);
            return ((PendingResult) this.secondRef).onSuccessTask((java.util.concurrent.Executor) controller.backgroundWorker.delegate, new Dispatcher3(this));
        }
        state.getClass();
        throw new IllegalStateException("An invalid data collection token was used.");
    }

    @Override
    public void onRequestAccepted(FontInfo fontInfo) {
        // Applies the chosen font to the activity held in firstRef.
        EditStatusActivity.applyFont((EditStatusActivity) this.firstRef, fontInfo);
    }

    @Override
    public void onItemChanged(FontInfo fontInfo, String text, int color, float size, int flags) {
        EditStatusActivity editStatusActivity = (EditStatusActivity) this.firstRef;
        editStatusActivity.editorSession.photoEditor.updateText((View) this.secondRef, new TextStyle2(fontInfo.family, fontInfo.style), text, color, size, flags);
        editStatusActivity.editorSession.refresh();
        editStatusActivity.editorSession.photoEditor.getClass();
        Object tag = ((View) this.secondRef).getTag();
        UUID uuid = null;
        if (tag instanceof EditorTag) {
            uuid = ((EditorTag) tag).id;
        }
        if (uuid != null) {
            editStatusActivity.updateItem(uuid, 0);
        }
    }

    @Override
    public void onError(Exception exception) {
        StatusEditorController.reportError((StatusEditorController) this.firstRef, exception.getMessage(), (MediaCallback) this.secondRef);
    }

    @Override
    public void showMediaPicker(String purchasedLanguages) {
        // The picker is posted to the activity's UI thread with image-and-video mode and the
        // callback from secondRef.
        StatusEditorController editEditor = (StatusEditorController) this.firstRef;
        MediaType mode = MediaType.IMAGE_VIDEO;
        MediaCallback callback = (MediaCallback) this.secondRef;
        ((EditStatusActivity) editEditor.host).runOnUiThread(new PickerTask(editEditor, purchasedLanguages, mode, callback, 2));
    }

    @Override
    public void onItemReselected(FontInfo fontInfo, String text, int color, float size, int flags) {
        EditStatusActivity editStatusActivity = (EditStatusActivity) this.firstRef;
        editStatusActivity.editorSession.photoEditor.updateText((View) this.secondRef, new TextStyle2(fontInfo.family, fontInfo.style), text, color, size, flags);
        editStatusActivity.editorSession.refresh();
    }

    @Override
    public void onStateChanged(boolean status) {
        // Only kind 23 reacts, and only to false: it applies the background item in secondRef when
        // one is set and clears the background otherwise. True, or any other kind, does nothing.
        switch (this.kind) {
            case 23:
                EditStatusActivity editStatusActivity = (EditStatusActivity) this.firstRef;
                if (!status) {
                    BackgroundItem backgroundItem = (BackgroundItem) this.secondRef;
                    if (backgroundItem != null) {
                        int i = EditStatusActivity.pendingRequestCode;
                        editStatusActivity.applyBackground(backgroundItem);
                        break;
                    } else {
                        int i2 = EditStatusActivity.pendingRequestCode;
                        editStatusActivity.clearBackground();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean isNetworkConnected() {
        // Reads the active network through the Context in secondRef; no active network counts as
        // not connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) this.secondRef).getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void notifyReachability(boolean z) {
        // Each listener is called while the list's monitor is held, and the size is read once
        // before the loop.
        synchronized ((ArrayList) this.firstRef) {
            ArrayList listeners = (ArrayList) this.firstRef;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object listener = listeners.get(i);
                i++;
                ((ReachabilityListener) listener).accept(z ? NetworkReachability.REACHABLE : NetworkReachability.UNREACHABLE);
            }
        }
    }

    public void onAppForegrounded() {
        // On entering the foreground, listeners are told the network is reachable only when a
        // connection is present; nothing is sent when it is not.
        FileUtils.log(1, "AndroidConnectivityMonitor", "App has entered the foreground.");
        if (isNetworkConnected()) {
            notifyReachability(true);
        }
    }

    /**
     * Takes a pooled bitmap whose byte count is exactly i. The bucket for that size gives up its
     * first value and is moved to the head of the registry's bucket list, keeping the most
     * recently used sizes at the front while pollLastBitmap evicts from the tail. A missing bucket
     * yields null.
     */
    public Bitmap pollBitmapForSize(int i) {
        BucketRegistry registry = (BucketRegistry) this.firstRef;
        Object obj = null;
        synchronized (registry) {
            try {
                BitmapBucket bucket = (BitmapBucket) ((SparseArray) registry.buckets).get(i);
                if (bucket != null) {
                    Object pollFirst = bucket.values.pollFirst();
                    // Move to front: with buckets A then B and a poll of B, B is unlinked, B.next
                    // becomes A, A.prev becomes B and the head becomes B.
                    if (((BitmapBucket) registry.head) != bucket) {
                        registry.unlink(bucket);
                        BitmapBucket oldHead = (BitmapBucket) registry.head;
                        if (oldHead == null) {
                            registry.head = bucket;
                            registry.tail = bucket;
                        } else {
                            bucket.next = oldHead;
                            oldHead.prev = bucket;
                            registry.head = bucket;
                        }
                    }
                    obj = pollFirst;
                }
            } catch (Throwable th) {
                throw th;
            }
        }
        // Taken off the membership set outside the registry lock, using this holder's monitor as
        // addBitmapToPool does.
        removeFromSet(obj);
        Bitmap bitmap = (Bitmap) obj;
        // A bitmap that fails the reuse check here is still dropped from the pool and set, and the
        // caller gets null.
        if (bitmap != null && isReusableBitmap(bitmap)) {
            // Wiping to transparent keeps the previous contents from showing through when the
            // bitmap is reused.
            bitmap.eraseColor(0);
            return bitmap;
        }
        return null;
    }

    @Override
    public void onCancel() {
        ((Animator) this.secondRef).end();
    }

    /**
     * Keys are compared by identity, so only the same key object replaces an earlier value. The
     * map is recreated with capacity 1 when buildMergedMap has cleared it.
     */
    public void putIdentityEntry(AttributeKey key, Object obj) {
        if (((IdentityHashMap) this.firstRef) == null) {
            this.firstRef = new IdentityHashMap(1);
        }
        ((IdentityHashMap) this.firstRef).put(key, obj);
    }

    public void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.firstRef;
        // Stores the new shadow insets, then sets the base padding to the content padding plus
        // those insets; for example, content left 4 with shadow left 2 gives a base left of 6.
        CardViewFields.shadowBounds(cardView).set(i, i2, i3, i4);
        Rect rect = CardViewFields.contentPadding(cardView);
        CardViewFields.setBasePadding(cardView, rect.left + i, rect.top + i2, rect.right + i3, rect.bottom + i4);
    }

    /**
     * Linear search of the type array in secondRef; the matching index selects the output from the
     * parallel array in firstRef, so a repeated type resolves to its first position. An unmatched
     * type logs a warning and gets a new no-op output.
     */
    public Dispatcher5 getTrackOutput(int i) {
        for (int i2 = 0; i2 < ((int[]) this.secondRef).length; i2++) {
            if (i == ((int[]) this.secondRef)[i2]) {
                return ((TrackQueue[]) this.firstRef)[i2];
            }
        }
        FormatLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + i);
        return new NoOpTrackOutput();
    }

    /**
     * Uses the first "id" attribute of the element as the key. If the value contains a slash, the
     * text after the first slash is looked up as an id resource; if there is no slash, the text
     * after the first character is parsed as an int. A one-character value logs an error and keeps
     * -1. After parsing, the set is stored and the method returns, so an element without an id
     * attribute stores nothing.
     */
    public void parseConstraintSet(Context context, XmlResourceParser xml) {
        ConstraintStateSet stateSet = new ConstraintStateSet();
        int attributeCount = xml.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = xml.getAttributeName(i);
            String attributeValue = xml.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier = -1;
                if (attributeValue.contains("/")) {
                    identifier = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
                }
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        // For example, a value of "x12" parses to 12; text that is not numeric
                        // throws NumberFormatException.
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = xml.getEventType();
                    ConstraintEntry entry = null;
                    parsing:
                    while (eventType != 1) {
                        if (eventType == 0) {
                            xml.getName();
                        } else if (eventType != 2) {
                            if (eventType == 3) {
                                // End-tag names are lowercased with the root locale, while start
                                // tags below are matched case-sensitively.
                                switch (xml.getName().toLowerCase(Locale.ROOT)) {
                                    case "guideline":
                                    case "constraint":
                                    case "constraintoverride":
                                        // Only the end of a constraint, override or guideline
                                        // commits the open entry under its view id; sub-element
                                        // end tags leave it open for further sections.
                                        stateSet.constraints.put(entry.viewId, entry);
                                        entry = null;
                                        break;
                                    case "constraintset":
                                        // The end of the enclosing constraintset stops the loop.
                                        break parsing;
                                }
                            }
                        } else {
                            String tagName = xml.getName();
                            switch (tagName) {
                                case "Constraint":
                                    entry = ConstraintStateSet.createEntry(context, Xml.asAttributeSet(xml), false);
                                    break;
                                case "ConstraintOverride":
                                    entry = ConstraintStateSet.createEntry(context, Xml.asAttributeSet(xml), true);
                                    break;
                                case "Guideline":
                                    entry = ConstraintStateSet.createEntry(context, Xml.asAttributeSet(xml), false);
                                    entry.layout.isGuideline = true;
                                    break;
                                case "Transform":
                                    if (entry == null) {
                                        // Section tags must come after an entry has been opened;
                                        // otherwise parsing aborts with the parser's line number.
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xml.getLineNumber());
                                    }
                                    entry.transform.fillFromAttributes(context, Xml.asAttributeSet(xml));
                                    break;
                                case "PropertySet":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xml.getLineNumber());
                                    }
                                    entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(xml));
                                    break;
                                case "Motion":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xml.getLineNumber());
                                    }
                                    entry.motion.fillFromAttributes(context, Xml.asAttributeSet(xml));
                                    break;
                                case "Layout":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xml.getLineNumber());
                                    }
                                    entry.layout.fillFromAttributes(context, Xml.asAttributeSet(xml));
                                    break;
                                case "CustomMethod":
                                case "CustomAttribute":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xml.getLineNumber());
                                    }
                                    CustomAttributeParser.parse(context, xml, entry.customAttributes);
                                    break;
                                case "Barrier":
                                    entry = ConstraintStateSet.createEntry(context, Xml.asAttributeSet(xml), false);
                                    entry.layout.helperType = 1;
                                    break;
                            }
                        }
                        eventType = xml.next();
                    }
                } catch (XmlPullParserException e) {
                    // Parser and IO errors only print a stack trace, and the set parsed so far is
                    // still stored below.
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                ((SparseArray) this.firstRef).put(identifier, stateSet);
                return;
            }
        }
    }

    /**
     * Entries from the base wrapper are copied only where the local map lacks the key, so local
     * values win: local {A:1} over base {A:0, B:2} gives {A:1, B:2}. The result then replaces
     * secondRef and firstRef is cleared, so repeated calls return the same wrapper until
     * putIdentityEntry starts a new map.
     */
    public IdentityMapWrapper buildMergedMap() {
        if (((IdentityHashMap) this.firstRef) != null) {
            for (Map.Entry<AttributeKey, Object> entry : ((Map<AttributeKey, Object>) ((IdentityMapWrapper) this.secondRef).entries).entrySet()) {
                if (!((IdentityHashMap) this.firstRef).containsKey(entry.getKey())) {
                    ((IdentityHashMap) this.firstRef).put(entry.getKey(), entry.getValue());
                }
            }
            this.secondRef = new IdentityMapWrapper((IdentityHashMap) this.firstRef);
            this.firstRef = null;
        }
        return (IdentityMapWrapper) this.secondRef;
    }

    /**
     * Evicts from the tail bucket, the least recently used size, taking its last value; the bucket
     * is unlinked and dropped from the sparse array once emptied. No buckets yields null.
     */
    public Object pollLastBitmap() {
        BucketRegistry registry = (BucketRegistry) this.firstRef;
        Object obj;
        synchronized (registry) {
            BitmapBucket bucket = (BitmapBucket) registry.tail;
            if (bucket == null) {
                obj = null;
            } else {
                obj = bucket.values.pollLast();
                if (bucket.values.isEmpty()) {
                    registry.unlink(bucket);
                    ((SparseArray) registry.buckets).remove(bucket.key);
                }
            }
        }
        removeFromSet(obj);
        return obj;
    }

    /**
     * Loads the shared generator once, then builds request parameters and asks it for banner query
     * info, reporting every failure through the listener.
     */
    public void loadQueryInfo(QueryInfoListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = (Context) this.secondRef;
        QueryInfoService generator;
        synchronized (MultiRoleHolder.class) {
            if (queryInfoGenerator == null) {
                ClientFactory clientFactory = AdClientRegistry.shared.clientFactory;
                AdapterFactory adapterFactory = new AdapterFactory();
                // getClass here makes a missing client factory fail at once with a
                // NullPointerException.
                clientFactory.getClass();
                queryInfoGenerator = (QueryInfoService) new QueryGeneratorLoader(clientFactory, context, adapterFactory).load(context, false);
            }
            generator = queryInfoGenerator;
        }
        if (generator == null) {
            listener.onFailure("Internal Error, query info generator is null.");
            return;
        }
        ContextHandle contextHandle = new ContextHandle(context);
        AdRequestParams request = (AdRequestParams) this.firstRef;
        AdRequestParcel params;
        if (request == null) {
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            Bundle bundle1 = new Bundle();
            Bundle bundle2 = new Bundle();
            ArrayList list1 = new ArrayList<>();
            ArrayList list2 = new ArrayList<>();
            // With no request in firstRef, a parcel with empty bundles and lists and the current
            // time is built.
            params = new AdRequestParcel(8, -1L, bundle, -1, list, false, -1, false, null, null, null, null, bundle1, bundle2, list1,
                    null, null, false, null, -1, null, list2, 60000, null, 0, currentTimeMillis, 0L);
        } else {
            // The caller's request object is stamped with the current time before conversion, so
            // the change stays on that object.
            request.requestTime = currentTimeMillis;
            params = AdRequestMapper.toParcel(context, request);
        }
        QueryInfoRequest queryInfoRequest = new QueryInfoRequest(null, "BANNER", null, params, 0, null);
        try {
            generator.generateQueryInfo(contextHandle, queryInfoRequest, new QueryInfoCallback(this, listener));
        } catch (RemoteException unused) {
            listener.onFailure("Internal Error.");
        }
    }

    public boolean hasPendingItems() {
        // True when either wrapped tree set still holds an element.
        return !((ComparatorTreeSet) ((MultiRoleWrapper) this.firstRef).target).isEmpty() || !((ComparatorTreeSet) ((MultiRoleWrapper) this.secondRef).target).isEmpty();
    }

    /**
     * Returns null once the extension class is known to be missing; otherwise the constructor is
     * loaded under the flag's monitor and the instance is created outside it.
     */
    public Extractor2 createExtractor(Object... objArr) {
        Constructor constructor;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.firstRef;
        synchronized (atomicBoolean) {
            if (!((AtomicBoolean) this.firstRef).get()) {
                try {
                    constructor = ((ReflectiveFactory) this.secondRef).loadConstructor();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.firstRef).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor2) constructor.newInstance(objArr);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    /**
     * Guarded by this holder's monitor, the same one addBitmapToPool uses for the membership set.
     */
    public void removeFromSet(Object obj) {
        if (obj != null) {
            synchronized (this) {
                ((HashSet) this.secondRef).remove(obj);
            }
        }
    }

    /**
     * A forced update adds the item to both wrappers; otherwise it goes into the first wrapper
     * only when the second does not already contain it.
     */
    public void updateTrackedItem(LayoutHandle typedValue, boolean force) {
        MultiRoleWrapper multiRoleWrapper = (MultiRoleWrapper) this.firstRef;
        MultiRoleWrapper multiRoleWrapper2 = (MultiRoleWrapper) this.secondRef;
        if (force) {
            multiRoleWrapper2.addNode(typedValue);
            multiRoleWrapper.addNode(typedValue);
        } else if (!((ComparatorTreeSet) multiRoleWrapper2.target).contains(typedValue)) {
            multiRoleWrapper.addNode(typedValue);
        }
    }

    /**
     * A null bitmap is rejected by the check, and a non-reusable one is silently ignored. The
     * membership set keeps the same bitmap from being filed twice, and accepted bitmaps are filed
     * in the registry by their byte count, which pollBitmapForSize looks up later.
     */
    public void addBitmapToPool(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Checks.notNull("bitmap", bitmap);
        if (isReusableBitmap(bitmap)) {
            boolean added = false;
            synchronized (this) {
                added = ((HashSet) this.secondRef).add(bitmap);
            }
            if (added) {
                int size = BitmapSizes.byteCount(bitmap);
                BucketRegistry registry = (BucketRegistry) this.firstRef;
                registry.put(size, bitmap);
            }
        }
    }

    /**
     * Drops one holder of the lock for this key under this holder's monitor. For example, a count
     * of 2 becomes 1 and the lock stays mapped, while a count of 1 becomes 0, removes the mapping,
     * checks that the removed lock is the same one and returns it to the pool. A missing key fails
     * the null check, and a count below 1 throws.
     */
    public void releaseKeyedLock(String str) {
        KeyedLock keyedLock;
        synchronized (this) {
            KeyedLock found = (KeyedLock) ((HashMap) this.secondRef).get(str);
            AppHelpers2.checkNotNullWithMessage("Argument must not be null", found);
            keyedLock = found;
            int i = keyedLock.interestedThreads;
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + keyedLock.interestedThreads);
            }
            int remaining = i - 1;
            keyedLock.interestedThreads = remaining;
            if (remaining == 0) {
                KeyedLock removed = (KeyedLock) ((HashMap) this.secondRef).remove(str);
                if (!removed.equals(keyedLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyedLock + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                ((ObjectPool) this.firstRef).release(removed);
            }
        }
        // Unlocking happens after the monitor is released, using the reference kept even when the
        // lock object has already been returned to the pool.
        keyedLock.lock.unlock();
    }

    @Override
    public String toString() {
        // Kinds 5 and 16 describe their stored pair; every other kind uses Object's default text.
        switch (this.kind) {
            case 5:
                return "AnimationResult(endReason=" + (AnimationEndReason) this.firstRef + ", endState=" + (AnimationEndState) this.secondRef + ")";
            case 16:
                return "DatabaseInfo(databaseId:" + (DatabaseId) this.secondRef + " host:firestore.googleapis.com)";
            default:
                return super.toString();
        }
    }
}
