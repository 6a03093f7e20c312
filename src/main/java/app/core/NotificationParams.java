/*
 * Each instance plays one role chosen by kind and keeps its working object in payload. Most
 * methods cast payload to the type their role expects, so calling one on an instance of another
 * kind throws ClassCastException. The Bundle role (kind 20) reads message data: getRawValue is the
 * single lookup behind the string, number, boolean, JSON-array and localized getters, and these
 * return null rather than throw when a value is absent or malformed. The other roles pass load,
 * menu, activity-result, reward, failure and image-decoding callbacks on to their payload. The
 * static singleton path sets cacheDir inside getInstance, and collectCacheFileNames and
 * populateList then list that directory, so they need getInstance to have run first.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.media3.common.C;
import com.facebook.animated.gif.GifImage;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder: {@link #kind} selects the role of an instance and
 * {@link #payload} holds the object that role works on.
 */
public class NotificationParams implements ValueSupplier, ActivityResultHandler, JsonResultHandler, PageChangeListener, Task3, SplitStrategy, RewardListener, ContinuationStep, ResourceResolver, ViewChangeListener, AnimatedImageEncoder, FailureListener, MenuActionListener {

    /**
     * Shared zero-length array that populateList uses in place of a null directory listing.
     */
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Prefix of notification keys.
     */
    private static final String PREFIX_GCM_N_ = "gcm.n.";

    /**
     * Length of prefix_gcm_n_
     */
    private static final int PREFIX_GCN_N_LENGTH = PREFIX_GCM_N_.length();

    /**
     * Prefix for the params in a notification message.
     */
    private static final String NOTIFICATION_PREFIX = "gcm.n.";

    /**
     * Created lazily by getInstance. It is volatile so the read outside the lock sees a fully
     * built instance.
     */
    public volatile static NotificationParams instance;

    /**
     * Absolute path of the app files directory. getInstance sets it once and the two cache-listing
     * methods read it.
     */
    public static String cacheDir;

    /**
     * Double-checked locking: only the first caller builds the kind-0 manager, gives it a
     * BooleanLiveData payload, sets cacheDir and starts a LoadThread of kind 2 on it. Later calls
     * return the same instance and do not use the context.
     */
    public static NotificationParams getInstance(EditStatusActivity context) {
        if (instance == null) {
            synchronized (NotificationParams.class) {
                if (instance == null) {
                    NotificationParams manager = new NotificationParams(0, false);
                    manager.payload = new BooleanLiveData();
                    // This is assigned before the thread starts, and Thread.start orders the write
                    // before the loader's reads, so the loader sees the path.
                    NotificationParams.cacheDir = context.getFilesDir().getAbsolutePath();
                    new LoadThread(manager, 2, context).start();
                    // Published last, after the payload is set, so any thread that sees a non-null
                    // instance also sees its payload.
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when cacheDir lists at least one entry. listFiles gives null when the path
     * is not a directory or cannot be read, and that returns false, the same as an empty
     * directory.
     */
    public static boolean collectCacheFileNames(NotificationParams manager) {
        File[] cacheDirFiles = new File(cacheDir).listFiles();

        List<String> fileNames = new ArrayList<>();

        if (cacheDirFiles != null && cacheDirFiles.length != 0) {
            for (File file : cacheDirFiles) {
                fileNames.add(file.getName());
            }
            return true; // Return true when there are files
        } else {
            return false; // Return false when there are no files or directory is empty
        }
    }

    /**
     * Adds one PhotoItem for each entry in cacheDir and hands the list to the payload's setItems.
     * The payload must be the BooleanLiveData set by getInstance. An unreadable directory gives an
     * empty list, not a null one.
     */
    public static void populateList(NotificationParams manager) {
        ArrayList<PhotoItem> photoList = new ArrayList<>();
        String[] cachedPhotoNames = new File(cacheDir).list();
        List<String> cachedPhotoNamesList = Arrays.asList(cachedPhotoNames != null ? cachedPhotoNames : EMPTY_STRINGS);
        for (String name : cachedPhotoNamesList) {
            Object placeholder = PhotoItem.EMPTY;
            String separator = File.separator;
            photoList.add(new PhotoItem(19));
        }
        ((BooleanLiveData) manager.payload).setItems(photoList);
    }

    /**
     * Kind-1 constant whose payload is a nine-element float array. toString returns its fixed name
     * only for this kind.
     */
    public static final NotificationParams BRADFORD = new NotificationParams(1, new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f});
    /**
     * Shared clock that the default branch of the int constructor groups together with
     * ProrationConfig.SYSTEM.
     */
    public static final SimpleClock CLOCK = new SimpleClock(23);
    public final int kind;
    /**
     * Role-specific object whose type depends on kind and on the constructor that filled it. It
     * stays null after the (int, boolean) constructor until the caller assigns it.
     */
    public Object payload;

    public NotificationParams(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Picks the payload from kind. 10 gets an async handler on the main looper, 16 a
     * MultiTypeHolder, and 25 a MutableState starting at false. Every other kind gets a ClockGroup
     * of the system clock and CLOCK.
     */
    public NotificationParams(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                payload = FlowUtils.createAsyncHandler(Looper.getMainLooper());
                break;
            case 16:
                payload = new MultiTypeHolder(18);
                break;
            case 25:
                payload = new MutableState(false);
                break;
            default:
                int version = android.os.Build.VERSION.SDK_INT;
                ClockGroup group = new ClockGroup(13, new BaseClock[]{ProrationConfig.SYSTEM, CLOCK});
                Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                payload = group;
        }
    }

    /**
     * Kind 8 wraps the crash handler holder that handle() reads. The string argument is not kept.
     */
    public NotificationParams(CrashHandlerHolder crashlyticsController, String string) {
        this.kind = 8;
        this.payload = crashlyticsController;
    }


    /**
     * Leaves payload null. getInstance uses this constructor and then assigns the payload itself.
     */
    public NotificationParams(int kind, boolean flag) {
        this.kind = kind;
    }


    /**
     * Kind 7 links the writer back to this instance through wrapper. writeMessageField later
     * passes wrapper on to the schema writer.
     */
    public NotificationParams(OutputWriter representation) {
        this.kind = 7;
        Checks.checkNotNull("output", representation);
        this.payload = representation;
        representation.wrapper = this;
    }

    /**
     * Kind 6 points payload at the settings JSON file inside the store's root directory, which is
     * the file readCachedSettings reads.
     */
    public NotificationParams(TargetingParams fileStore) {
        this.kind = 6;
        File file = (File) fileStore.rootDir;
        this.payload = new File(file, "com.crashlytics.settings.json");
    }

    /**
     * Kind 27 rebuilds a storage URI under StorageEndpoints.BASE_URI. For authority bkt and a
     * normalized path x the result is BASE_URI/b/bkt/o/x. The o segment is left out when the
     * normalized path is empty or just a slash.
     */
    public NotificationParams(Uri uri) {
        this.kind = 27;
        Uri uri2 = StorageEndpoints.BASE_URI;
        String string = uri.getAuthority();
        // The authority is appended as already encoded, so it is not escaped again.
        Uri.Builder authority = uri2.buildUpon()
                .appendPath("b")
                .appendEncodedPath(string);
        String string2 = FutureUtils.normalizePath(uri.getPath());
        if (string2.length() > 0 && !"/".equals(string2)) {
            // appendPath percent-encodes the whole segment, so slashes inside the object path stay
            // within one segment instead of adding path levels.
            authority = authority.appendPath("o").appendPath(string2);
        }
        this.payload = authority.build();
    }

    /**
     * Wraps a copy of the given data bundle.
     */
    public NotificationParams(Bundle bundle) {
        // Kind 20 is the message-data role that every getter below reads through getRawValue.
        this.kind = 20;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        // Copying means later puts or removes on the caller's bundle do not change what these
        // getters see.
        this.payload = new Bundle(bundle);
    }


    /**
     * Whether the bundle is flagged as a notification message.
     */
    public static boolean isNotificationEvent(Bundle bundle) {
        // True only when gcm.n.e, or the same key spelled with the gcm.notification. prefix, holds
        // exactly "1". Any other value or an absent key gives false, and a null bundle throws.
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace(PREFIX_GCM_N_, "gcm.notification.")));
    }


    /**
     * Removes the "gcm.n." prefix from a key, if present.
     */
    public static String stripGcmPrefix(String key) {
        // For example, gcm.n.title becomes title. Keys without that exact prefix, including
        // gcm.notification. keys, come back unchanged.
        return key.startsWith(PREFIX_GCM_N_) ? key.substring(PREFIX_GCN_N_LENGTH) : key;
    }

    /**
     * Get the notification event time
     */
    public Long getEventTime() {
        // Returns null when the value is absent, empty or not a valid long. A parse failure is
        // logged, not thrown.
        String eventTime = getRawValue("gcm.n.event_time");
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                return Long.parseLong(eventTime);
            } catch (NumberFormatException ignored) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + eventTime + ") into a long");
            }
        }
        return null;
    }

    /**
     * Get the values in the int[3] LightSettings form "[colorARGB, light_on_duration, light_off_duration]"
     */
    public int[] getLightSettings() {
        // Accepts only a three-element array. A wrong length, a colour string that
        // Color.parseColor rejects with IllegalArgumentException, or the one refused colour value
        // below is logged and yields null.
        JSONArray lightSettings = getJsonArray(NOTIFICATION_PREFIX + "light_settings");
        if (lightSettings == null) {
            return null;
        } else {
            int[] lightSettingsArr = new int[3];
            try {
                if (lightSettings.length() != 3) {
                    throw new JSONException("lightSettings don't have all three fields");
                } else {
                    int color = Color.parseColor(lightSettings.optString(0));
                    // parseColor accepts this particular value, but this check still refuses it.
                    if (color == -16777216) {
                        throw new IllegalArgumentException("Transparent color is invalid");
                    } else {
                        lightSettingsArr[0] = color;
                        // optInt gives 0 for an element that is not a number, so a bad duration
                        // becomes 0 instead of failing.
                        lightSettingsArr[1] = lightSettings.optInt(1);
                        lightSettingsArr[2] = lightSettings.optInt(2);
                        return lightSettingsArr;
                    }
                }
            } catch (IllegalArgumentException exception) {
                Log.w("NotificationParams", "LightSettings is invalid: " + lightSettings + ". " + exception.getMessage() + ". Skipping setting LightSettings");
            } catch (JSONException exception) {
                Log.w("NotificationParams", "LightSettings is invalid: " + lightSettings + ". Skipping setting LightSettings");
            }
            return null;
        }
    }

    public long[] getVibrateTimings() {
        // Needs at least two entries. For [100, 200] the result is {100, 200}. An absent,
        // one-entry or empty array gives null.
        JSONArray vibrateTimingsJsonArray = getJsonArray(NOTIFICATION_PREFIX + "vibrate_timings");
        if (vibrateTimingsJsonArray == null) {
            return null;
        } else {
            try {
                if (vibrateTimingsJsonArray.length() <= 1) {
                    throw new JSONException("vibrateTimings have invalid length");
                } else {
                    int length = vibrateTimingsJsonArray.length();
                    long[] vibrateTimingsArr = new long[length];
                    for (int i = 0; i < length; i++) {
                        // optLong gives 0 for a non-numeric element instead of throwing.
                        vibrateTimingsArr[i] = vibrateTimingsJsonArray.optLong(i);
                    }
                    return vibrateTimingsArr;
                }
            } catch (JSONException | NumberFormatException exception) {
                Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimingsJsonArray + ". Skipping setting vibrateTimings.");
            }
            return null;
        }
    }


    /**
     * Treats payload as the kind-6 File and parses its whole content as a JSON object. A missing
     * file returns null without logging, while any read or parse error is logged and also returns
     * null.
     */
    public JSONObject readCachedSettings() {
        FileInputStream goodBaseFis = null;
        try {

            File settingsFile = (File) payload;
            if (!settingsFile.exists()) {
                return null;
            }
            goodBaseFis = new FileInputStream(settingsFile);
            final String settingsJson = FileNameUtils.streamToString(goodBaseFis);
            final JSONObject cachedSettings = new JSONObject(settingsJson);
            return cachedSettings;
        } catch (Exception ex) {
            final String message = "Failed to fetch cached settings";
            Log.e("FirebaseCrashlytics", message, ex);
            return null;
        } finally {
            // The finally block runs on every path, so a stream opened above is closed even when
            // parsing fails.
            FileNameUtils.closeQuietly(goodBaseFis, "Error while closing settings cache file.");
        }
    }

    /**
     * Reads a string from the Bundle payload. When the key is absent and starts with gcm.n., it
     * retries with that prefix replaced by gcm.notification., and uses the new key only if the
     * bundle has it. Example: gcm.n.title is missing but gcm.notification.title is present, so the
     * latter's value is returned. With neither present the result is null.
     */
    public String getRawValue(String bundleKey) {
        final Bundle payload = (Bundle) this.payload;
        String messageKey = bundleKey;
        if (!payload.containsKey(messageKey) && messageKey.startsWith(PREFIX_GCM_N_)) {
            String newKey;
            if (!messageKey.startsWith(PREFIX_GCM_N_)) {
                newKey = messageKey;
            } else {
                newKey = messageKey.replace(PREFIX_GCM_N_, "gcm.notification.");
            }
            if (payload.containsKey(newKey)) {
                messageKey = newKey;
            }
        }

        // Bundle.getString returns null for a missing key and also for a value that is not a
        // String.
        return payload.getString(messageKey);
    }

    /**
     * Reads baseKey plus _loc_args as a JSON array and copies each element's string form into a
     * String array, so the result can be passed directly as format arguments. Returns null when
     * the array is absent or malformed.
     */
    public Object[] getLocArgs(String baseKey) {
        JSONArray locArgsJsonArray = getJsonArray(baseKey.concat("_loc_args"));
        if (locArgsJsonArray == null) {
            return null;
        } else {
            int locArgCount = locArgsJsonArray.length();
            String[] locArgs = new String[locArgCount];
            for (int i = 0; i < locArgCount; ++i) {
                locArgs[i] = locArgsJsonArray.optString(i);
            }
            return locArgs;
        }
    }

    /**
     * Gets a boolean from this NotificationParams.
     *
     * @param baseKey The key to look up.
     * @return true if the value is "1" or parses as true, false otherwise.
     */
    public boolean getBoolean(String baseKey) {
        String boolString = getRawValue(baseKey);
        // Boolean.parseBoolean ignores case and returns false for null, so a missing key reads as
        // false.
        return "1".equals(boolString) || Boolean.parseBoolean(boolString);
    }


    /**
     * Gets the JSONArray out of the NotificationParams.
     */
    public JSONArray getJsonArray(String key) {
        // Returns null for a missing or empty value and for text that does not parse. Malformed
        // JSON is logged under the short key name.
        String arrayStr = getRawValue(key);
        if (!TextUtils.isEmpty(arrayStr)) {
            try {
                return new JSONArray(arrayStr);
            } catch (JSONException exception) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + arrayStr + ", falling back to default");
            }
        }

        return null;
    }

    /**
     * Resolves key str2 in order. A direct value wins. Otherwise its _loc_key names a string
     * resource in package str, which is formatted with the _loc_args when they exist. Returns null
     * when there is no loc key, the resource is not found, or an argument is missing, so the
     * caller falls back to its default.
     */
    public String localizeString(Resources resources, String str, String str2) {
        String rawValue = getRawValue(str2);
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue;
        }
        String locKey = getLocKey(str2);
        String errorMsg;
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // getIdentifier returns 0 when no such resource exists, and that case returns null below.
        int identifier = resources.getIdentifier(locKey, "string", str);
        if (identifier == 0) {
            String shortLocKeyName = stripGcmPrefix(str2.concat("_loc_key"));
            Log.w(
                    "NotificationParams",
                    shortLocKeyName + " resource not found: " + str2
                            + " Default value will be used.");
            return null;
        } else {
            Object[] locArgs = getLocArgs(str2);
            if (locArgs == null) {
                // Without args the resource string is returned as stored, with no formatting
                // applied.
                return resources.getString(identifier);
            }
            try {
                // Only MissingFormatArgumentException is caught here; it is logged with the args
                // and turns into null.
                return resources.getString(identifier, locArgs);
            } catch (MissingFormatArgumentException e3) {
                errorMsg =
                        "Missing format argument for "
                                + stripGcmPrefix(str2)
                                + ": "
                                + Arrays.toString(locArgs)
                                + " Default value will be used.";
                Log.w("NotificationParams", errorMsg, e3);

                return null;
            }
        }
    }

    /**
     * Reads str plus _loc_key through the same prefix fallback as every other lookup.
     */
    public String getLocKey(String str) {
        return getRawValue(str.concat("_loc_key"));
    }

    /**
     * Gets an Integer from this NotificationParams.
     */
    public Integer getInteger(String key) {
        // Follows the same pattern as getEventTime but for an int: null when absent, empty or
        // unparsable, and a parse failure is only logged.
        String value = getRawValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
            }
        }
        return null;
    }

    @Override
    public CloseableResult createAnimatedImage(EncodedSource task, int i, QualityInfo qualityInfo, DecodeOptions options) {
        // Payload is the animated factory. Its GIF factory field e is built on first use and
        // reused on later calls.
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.payload;
        if (animatedFactoryV2Impl.e == null) {
            final WrapperAdapter gifDrawableFactory =
                    new WrapperAdapter(animatedFactoryV2Impl);
            animatedFactoryV2Impl.e =
                    new GifImageFactory(
                            gifDrawableFactory, animatedFactoryV2Impl.a, animatedFactoryV2Impl.k);
        }
        GifImageFactory animatedGifDrawableFactory = animatedFactoryV2Impl.e;
        Bitmap.Config bitmapConfig = options.bitmapConfig;
        // The GIF decoder is only present when the animated-gif module is bundled
        if (GifImageFactory.gifDecoder == null) {
            throw new UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module");
        }
        final Object source = task.bufferRef;
        // Takes its own reference to the buffer. The finally block closes it, so the clone is
        // released even when decoding throws.
        final BitmapReference byteBufferRef =
                BitmapReference.cloneOrNull(
                        source);
        try {
            final PooledBuffer pooledByteBuffer =
                    (PooledBuffer) byteBufferRef.get();
            final GifImage gifImage;
            // A buffer that exposes a ByteBuffer is decoded from it. Otherwise decoding uses the
            // native pointer and size.
            if (pooledByteBuffer.getByteBuffer() != null) {
                gifImage = GifImage.a(pooledByteBuffer.getByteBuffer(), options);
            } else {
                long nativePtr = pooledByteBuffer.getNativePtr();
                int size = pooledByteBuffer.size();
                gifImage = GifImage.b(nativePtr, size, options);
            }
            return GifImageFactory.createImage(task.imageOptions, options, gifImage);
        } finally {
            byteBufferRef.close();
        }
    }

    @Override
    public void onRewardEarned() {
        // Payload is the editor activity. It logs the reward, dismisses the watermark sheet, marks
        // an interstitial as pending, refreshes the watermark and shows a toast. The gallery save
        // runs last, and only when a save controller exists.
        EditStatusActivity activity = (EditStatusActivity) payload;
        AnalyticsEvents.logRewardEarned(activity, "watermark", activity.rewardedAdUnitId);
        activity.watermarkSheet.dismiss();
        MyApplication.interstitialPending = true;
        activity.refreshWatermark();
        Toast.makeText(activity, activity.getString(R.string.edit_status_watermark_removed_toast_message), Toast.LENGTH_SHORT).show();
        StatusExportController statusSaveController = activity.saveController;
        if (statusSaveController != null) {
            statusSaveController.saveToGallery();
        }
    }

    @Override
    public void attachListener(View view, ViewState2 state) {
        bindViewState(view, state);
    }

    public void bindViewState(View view, ViewState2 state) {
        // The view's tag must be an EditorTag whose id names an item in the PhotoEditor payload.
        EditorTag editorTag = (EditorTag) view.getTag();
        UUID id = editorTag.id;
        PhotoEditor photoEditor = (PhotoEditor) payload;
        // Stops the item's animation before its view state is replaced.
        photoEditor.stopAnimation(id);
        photoEditor.findItem(id).setViewState(state);
    }

    @Override
    public ResourceDecoder resolve(MediaHub hub) {
        // Each call builds a new decoder over the shared MultiTypeHolder payload that kind 16
        // creates.
        return new HolderDecoder((MultiTypeHolder) payload);
    }

    @Override
    public void onMenuChanged(MenuModel menu) {
        ToolbarActionHost host = (ToolbarActionHost) payload;
        Window.Callback callback = host.windowCallback;
        // If the overflow menu is showing, the panel is closed. Otherwise it opens only when
        // onPreparePanel accepts the menu.
        if (host.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public AsyncResult handle(Object settings) {
        String str = "FirebaseCrashlytics";
        AppSettings appSettings = (AppSettings) settings;
        // Payload must be the crash handler holder set by the kind-8 constructor.
        CrashController crashlyticsController = ((CrashHandlerHolder) payload).controller;
        if (appSettings == null) {
            Log.w(str, "Received null app settings, cannot send reports at crash time.", null);
            // With no settings nothing is sent, and a result holding null is returned.
            return SuspendUtils.forResult(null);
        }
        // Starts sending the pending reports and the report manager's reports, then combines both
        // results with whenAll.
        return SuspendUtils.whenAll((List) Arrays.asList(new AsyncResult[]{CrashController.sendPendingReports(crashlyticsController), crashlyticsController.reportManager.sendReports(null, (EventSink2) crashlyticsController.worker.sink)}));
    }

    /**
     * Payload is a Holder whose first and second become the composite's value source and account
     * info.
     */
    public Object newInstance() {
        Holder holder = (Holder) payload;
        return new CompositeValue((ValueSource) holder.first, (AccountInfo) holder.second);
    }

    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Always returns false, so onMenuItemClicked never reports a selection as handled.
        return false;
    }

    @Override
    public void onItemsResolved(ArrayList list, ArrayList arrayList, boolean z) {
        // Pairs each name in list with the value at the same index in arrayList, or with itself
        // when arrayList is shorter. For list [a, b] and arrayList [x] the pairs are (a, x) and
        // (b, b). Extra entries in arrayList are ignored.
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String str = (String) list.get(i);
            if (i < arrayList.size()) {
                str = (String) arrayList.get(i);
            }
            arrayList2.add(new NameValuePair((String) list.get(i), str));
        }
        ((ResultSink) this.payload).onResults(arrayList2, z);
    }

    @Override
    public Iterator iterator(Holder holder, CharSequence ch) {
        // The iterator starts at offset 0 of ch and is given this instance along with the holder.
        return new SplitIterator(this, holder, ch, 0);
    }

    @Override
    public String toString() {
        // Only kind 1, used by the BRADFORD constant, has a name of its own.
        if (this.kind != 1) {
            return super.toString();
        }
        return "Bradford";
    }

    /**
     * Page-change events are accepted and ignored.
     */
    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    public void onLoadCompleted(LoadTask task3, long j, long j2) {
        // Payload is the chunk period that receives the event and the new offset.
        LoadableChunk chunk = (LoadableChunk) task3;
        ChunkPeriod period = (ChunkPeriod) payload;
        Object obj = LoadEventData.idCounter;
        long j3 = chunk.loadTaskId;
        DataSpecInfo dataSpec = chunk.dataSpec;
        CountingDataSource dataSource = chunk.dataSource;
        Uri uri = dataSource.lastUri;
        Map map = dataSource.lastHeaders;
        long j4 = dataSource.bytesRead;
        // The event data combines the data source's last URI, headers and byte count with the
        // first long argument.
        LoadEventData loadEventData = new LoadEventData(dataSpec, uri, map, j, j4);
        period.eventDispatcher.loadCompleted(loadEventData, chunk.dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET);
        // The offset is totalLength minus j, so 1000 and 400 give 600. totalLength is unboxed here
        // and must not be null.
        period.loadOffset = (Long) chunk.totalLength - j;
        // Marked loaded only after the event is dispatched and the offset is stored.
        period.setLoaded(true);
    }

    public void onLoadStarted(LoadTask task3, long j, long j2, int i) {
    }

    /**
     * Dispatches the error event, passes the exception to the period, and returns NO_RETRY on
     * every call.
     */
    public RetryDecision onLoadError(LoadTask task3, long j, long j2, IOException iOException, int i) {
        ChunkPeriod hlsMediaPeriod = (ChunkPeriod) this.payload;
        LoadableChunk mediaChunk2 = (LoadableChunk) task3;
        LoadEventDispatcher eventDispatcher2 = hlsMediaPeriod.eventDispatcher;
        Object obj = LoadEventData.idCounter;
        long j3 = mediaChunk2.loadTaskId;
        DataSpecInfo dataSpec2 = mediaChunk2.dataSpec;
        CountingDataSource dataSource2 = mediaChunk2.dataSource;
        Uri uri = dataSource2.lastUri;
        Map map = dataSource2.lastHeaders;
        long j4 = dataSource2.bytesRead;
        eventDispatcher2.loadError(new LoadEventData(dataSpec2, uri, map, j, j4), mediaChunk2.dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET, iOException, true);
        hlsMediaPeriod.onChunkError(iOException);
        return AccountInfo.NO_RETRY;
    }

    public void onLoadCanceled(LoadTask task3, long j, long j2, boolean z) {
        // Hands the chunk and the first long argument to the period's cancel handler.
        LoadableChunk bundleScanner2 = (LoadableChunk) task3;
        ((ChunkPeriod) payload).onChunkCanceled(bundleScanner2, j);
    }

    @Override
    public void onFailure(Exception exception) {
        // Errors go to the same kind of ResultSink payload that onItemsResolved sends results to.
        ResultSink sink = (ResultSink) payload;
        sink.onError(exception);
    }

    @Override
    public void onActivityResult(Object object) {
        // Results are matched to requests first in, first out: each result takes the oldest
        // pending intent-sender request.
        ResultPayload activityResult = (ResultPayload) object;
        Log3 fragmentManager2 = (Log3) payload;
        IntentSenderRecord intentSenderRequest2 = (IntentSenderRecord) fragmentManager2.pendingIntentSenders.pollFirst();
        // With no pending request, the result is logged and dropped.
        if (intentSenderRequest2 == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = intentSenderRequest2.who;
        int requestCode = intentSenderRequest2.requestCode;
        FragmentEntry fragment = fragmentManager2.fragmentStore.findActiveFragment(who);
        // The requesting fragment is found by its who id. If it is no longer active, the result is
        // dropped.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
    }

    /**
     * Returns a copy that keeps only keys starting with the prefix tested below or equal to from.
     * All other keys are removed from the copy.
     */
    public Bundle copyBundleWithoutFiltered() {
        Bundle payload2 = (Bundle) payload;
        Bundle bundle2 = new Bundle(payload2);
        // Loops over the original's keys while removing from the copy, so the set being iterated
        // is never changed.
        for (String key : payload2.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle2.remove(key);
            }
        }
        return bundle2;
    }

    /**
     * Logs a failed template search and shows a generic error toast.
     */
    public void showSearchError(Exception exception) {
        Log.e("TemplateMain", "search result resolve failed", exception);
        // Payload must be the template activity, which also serves as the toast's context.
        Toast.makeText((TemplateActivity) payload, R.string.template_error_generic, Toast.LENGTH_SHORT).show();
    }

    /** As a supplier: the component of a component holder, otherwise a new composite value. */
    @Override
    public Object supply() {
        // Chooses by payload type rather than kind: a ComponentHolder yields its component, and
        // anything else is cast to a Holder by newInstance.
        return payload instanceof ComponentHolder ? get() : newInstance();
    }

    /** As a loader's callback there is no task of its own to perform. */
    @Override
    public void perform() {
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menuState, MenuItem menuItem) {
        return onMenuItemSelected(menuState, menuItem);
    }

    public Object get() {
        // Casts the holder's value to AppComponent and checks it with checkNotNull before
        // returning it.
        AppComponent firebaseApp = (AppComponent) ((ComponentHolder) this.payload).value;
        Checks.checkNotNull(firebaseApp);
        return firebaseApp;
    }

    /**
     * Surrounds the message with two tags for fieldNumber, one with 3 before it and one with 4
     * after it. The message itself is written through output.wrapper, the instance linked by the
     * OutputWriter constructor.
     */
    public void writeMessageField(int fieldNumber, Object value, SchemaWriter writer) throws IOException {
        OutputWriter output = (OutputWriter) payload;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        writer.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }
}
