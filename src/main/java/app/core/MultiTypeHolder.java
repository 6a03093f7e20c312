/*
 * Implements many unrelated callback interfaces in one class and keys every behaviour on an int
 * type and a shared target object. Each method casts target to the class it needs, so a method
 * only works on an instance whose constructor stored that class. A mismatch fails with a
 * ClassCastException. The four constructors each fix type and target once, and both fields are
 * final. The type-switching methods (get, resolve, onLoadError, onPageLoaded) pick a branch by
 * type, while most others assume a single target class.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoryActivity;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public class MultiTypeHolder implements ResourceResolver, Bindable, Observer, Subscriber, Callback, Recyclable, SessionCallback, Seekable, ViewChangeListener, Disposable, Resettable, Dismissible, Restorable, Finishable, Callback6, OnApplyWindowInsetsListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {
    /**
     * Used by the int constructor when the reflective protobuf factory lookup fails.
     */
    public static final InfoFactory fallbackFactory = new InfoFactory(1);
    // Selects which behaviour this instance provides for the shared callbacks.
    public final int type;
    /**
     * Its class depends on type: for example Bundle for type 16, StatusEditorController for type
     * 29 and AudioListFragment for type 24.
     */
    public final Object target;

    public MultiTypeHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public TypefaceHandle createTypeface(AssetManager fontAssetManager, String fontPath) {
        return new AssetTypefaceLoader(fontAssetManager, fontPath, 1);
    }

    @Override
    public Object createEnumMap() {
        // target must be a Type whose first type argument is a concrete Class. Example:
        // EnumMap<Color, String> yields new EnumMap(Color.class). A raw type, a wildcard or a
        // type-variable key throws PayloadException.
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new PayloadException("Invalid EnumMap type: " + type.toString());
        }
        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(keyType instanceof Class)) {
            throw new PayloadException("Invalid EnumMap type: " + type.toString());
        }
        return new EnumMap((Class) keyType);
    }

    @Override
    public void bindItemState(View view, ItemState state) {
        // The view's tag must be an ItemTag. The id is selected in the ItemStore before its state
        // entry is looked up and updated.
        UUID id = ((ItemTag) view.getTag()).id;
        ItemStore itemStore = (ItemStore) this.target;
        itemStore.select(id);
        itemStore.stateMap.lookup(id).apply(state);
    }

    public static void launchWork(Context context, LaunchRequest launchRequest, QueryCallback callback) {
        // Must run before the flag reads below. The session path on singlePool is taken only when
        // FeatureFlags.sessions and the sessionsFlag config entry are both true.
        FlagKeys.initialize(context);
        if (!((Boolean) FeatureFlags.sessions.get()).booleanValue() || !((Boolean) ConfigHolder.instance.flags.isEnabled(FlagKeys.sessionsFlag)).booleanValue()) {
            // Either flag being off calls MultiRoleHolder.loadQueryInfo directly with the
            // request's config and returns without touching the pool.
            new MultiRoleHolder(context, 0, launchRequest.config).loadQueryInfo(callback);
            return;
        }
        ThreadPools.singlePool.execute(new BitmapCallback(context, launchRequest, callback));
    }

    public SessionInfo findSession() {
        return null;
    }

    public CodedIOException getConfig() {
        return (CodedIOException) this.target;
    }

    /**
     * Type 16. Flag 128 asks PackageManager for the application's meta-data. A missing bundle is
     * replaced by Bundle.EMPTY, so isSessionsEnabled never reads a null target.
     */
    public MultiTypeHolder(Context context) {
        this.type = 16;
        try {
            Checks.requireNonNull("context", context);
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle == null) {
                bundle = Bundle.EMPTY;
            }
            this.target = bundle;
        } catch (Throwable th) {
            // rethrowUnchecked already throws the original throwable unwrapped, including a
            // checked lookup failure. The throw keyword only lets the compiler see that the
            // constructor ends here.
            throw rethrowUnchecked(th);
        }
    }

    public int getSchemaVersion() {
        return 1;
    }

    @Override
    public boolean hasPendingWork() {
        ((StatusEditorController) this.target).getClass();
        // The getClass call only forces the cast, so a wrong target fails here. The result is
        // false in every case.
        return false;
    }

    @Override
    public void accept(Object uuid) {
        ((ValueConsumer) this.target).accept(uuid);
    }

    /**
     * Used for type 29. A null vec3 gives one spring for every component (threshold 0.01), and any
     * other value selects LoadFinishListener, a spring per component.
     */
    public MultiTypeHolder(float f, float f2, AnimVector vec3) {
        this.type = 29;
        int i = Defaults.VALUE;
        AnimationList loadFinishListener = vec3 != null ? new LoadFinishListener(f, f2, vec3) : new SpecAnimations(1, new SpringSpec(f, f2, 0.01f));
        this.target = new StatusEditorController(loadFinishListener);
    }

    /**
     * These AnimVector methods all require a StatusEditorController target, which only the type 29
     * constructor creates.
     */
    @Override
    public AnimVector computeReverse(long delta, AnimVector currentValue, AnimVector targetValue, AnimVector derivative) {
        return ((StatusEditorController) this.target).getValueFromNanos(delta, currentValue, targetValue, derivative);
    }

    public UUID getUuid() {
        return androidx.media3.common.C.UUID_NIL;
    }

    /**
     * Three-state result: null when the meta-data has no firebase_sessions_enabled key, so callers
     * can tell unset from an explicit false.
     */
    public Boolean isSessionsEnabled() {
        Bundle bundle = (Bundle) this.target;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public Object get() {
        // Type 10 builds a new ContextClient on each call. Every other type needs a
        // ComponentHolder target whose component passes ProvisionChecks.checkProvided before being
        // returned.
        switch (this.type) {
            case 10:
                Context context = ((ContextHolder) this.target).context;
                ModeConfig modeConfig = new ModeConfig(3, (byte) 0);
                LevelConfig levelConfig = new LevelConfig(2);
                return new ContextClient(context, modeConfig, levelConfig, 10);
            default:
                ProvidedComponent component = (ProvidedComponent) ((ComponentHolder) this.target).component;
                ProvisionChecks.checkProvided(component);
                return component;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Each inset pass replaces the dialog's listener. The old one is removed from the
        // behaviour first so callbacks do not pile up, then a new listener built from the latest
        // insets is attached to the window and registered. The insets are returned unconsumed.
        SheetDialog sheetDialog = (SheetDialog) this.target;
        BottomInsetsListener bottomInsetsListener = sheetDialog.insetsListener;
        if (bottomInsetsListener != null) {
            sheetDialog.getBehavior().removeBottomSheetCallback(bottomInsetsListener);
        }
        sheetDialog.insetsListener = new BottomInsetsListener(sheetDialog.getContext(), insets);
        sheetDialog.insetsListener.attach(sheetDialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = sheetDialog.getBehavior();
        BottomInsetsListener bottomInsetsListener2 = sheetDialog.insetsListener;
        // addBottomSheetCallback adds the listener only when the behaviour does not hold it yet.
        bottomSheetBehavior.addBottomSheetCallback(bottomInsetsListener2);
        return insets;
    }

    // Reads the caption service descriptor (tag 134) and builds one caption format per service.
    public List parseCaptions(MediaSpec mediaSpec) {
        // target is the result when the data holds no tag 134 descriptor. Each such descriptor
        // starts a fresh list, so only the last one's services are returned.
        List list = (List) this.target;
        ByteArray byteArray = new ByteArray(mediaSpec.data);
        while (byteArray.bytesLeft() > 0) {
            int readUnsignedByte = byteArray.readUnsignedByte();
            int readUnsignedByte2 = byteArray.readUnsignedByte();
            // Marks where this descriptor ends. The setPosition below jumps there, so other tags
            // and any unread bytes are skipped by their length byte.
            int i = byteArray.position + readUnsignedByte2;
            if (readUnsignedByte == 134) {
                list = new ArrayList();
                // The low five bits hold the number of services that follow.
                int readUnsignedByte3 = byteArray.readUnsignedByte() & 31;
                for (int i2 = 0; i2 < readUnsignedByte3; i2++) {
                    // Three bytes read as UTF-8 become the format label.
                    String readString = byteArray.readString(3, StandardCharsets.UTF_8);
                    int readUnsignedByte4 = byteArray.readUnsignedByte();
                    // A set top bit selects CEA-708 with the service number in the low six bits,
                    // otherwise CEA-608 on channel 1. Example: 0x85 gives CEA-708 with channel 5,
                    // and 0x05 gives CEA-608 with channel 1.
                    boolean z = (readUnsignedByte4 & 128) != 0;
                    String str = "application/cea-608";
                    int i3 = 1;
                    if (z) {
                        str = "application/cea-708";
                        i3 = readUnsignedByte4 & 63;
                    }
                    byte readUnsignedByte5 = (byte) byteArray.readUnsignedByte();
                    // One byte after the flags byte is skipped unread.
                    byteArray.skipBytes(1);
                    // For CEA-708 only, bit 64 of the flags byte becomes a single initialisation
                    // byte, 1 or 0. Example: 0x40 gives {1}. CEA-608 formats get null.
                    List singletonList = z ? Collections.singletonList(new byte[]{(byte) ((readUnsignedByte5 & 64) != 0 ? 1 : 0)}) : null;
                    MediaFormatBuilder mediaFormatBuilder = new MediaFormatBuilder();
                    mediaFormatBuilder.sampleMimeType = androidx.media3.common.MimeTypes.normalizeMimeType(str);
                    mediaFormatBuilder.label = readString;
                    mediaFormatBuilder.accessibilityChannel = i3;
                    mediaFormatBuilder.initializationData = singletonList;
                    list.add(new CaptionFormat(mediaFormatBuilder));
                }
            }
            byteArray.setPosition(i);
        }
        return list;
    }

    /**
     * A null target view makes this a no-op.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds the listener when reverse is true and removes it when false, while holding the
     * controller's lock. The controller's state must be a LinkedHashSet, so adding a duplicate
     * changes nothing and iteration keeps registration order.
     */
    public void register(Object obj, boolean reverse) {
        SessionListener sessionListener = (SessionListener) obj;
        StatusEditorController statusEditorController = (StatusEditorController) this.target;
        synchronized (statusEditorController) {
            if (reverse) {
                ((LinkedHashSet) statusEditorController.state).add(sessionListener);
            } else {
                ((LinkedHashSet) statusEditorController.state).remove(sessionListener);
            }
        }
    }

    public void onConfigured(ConfigSnapshot config) {
    }

    public boolean canHandle(String mimeType) {
        return false;
    }

    public void focusInput() {
        View view = (View) this.target;
        if (view != null) {
            View focused;
            // An editable view, or one in edit mode, takes focus itself. Otherwise the root's
            // focused view is used, then the content view.
            if (!(view.isInEditMode() || view.onCheckIsTextEditor())) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            // The FocusTask is posted only when the chosen view's window has focus. Otherwise
            // nothing is scheduled.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new FocusTask(focused, 2));
            }
        }
    }

    @Override
    public AnimVector computeNext(AnimVector current, AnimVector duration, AnimVector target) {
        return ((StatusEditorController) this.target).getEndVelocity(current, duration, target);
    }

    @Override
    public AnimVector computeFrame(long delta, AnimVector current, AnimVector nextValue, AnimVector derivative) {
        return ((StatusEditorController) this.target).getVelocityFromNanos(delta, current, nextValue, derivative);
    }

    @Override
    public ResourceDecoder resolve(MediaHub mediaHub) {
        // Type 4 reads from an AssetManager target and passes this holder along. Any other type
        // needs an AppUtils target.
        switch (this.type) {
            case 4:
                return new AssetDecoder((AssetManager) this.target, 0, this);
            default:
                return new ProcessorAdapter(1, (AppUtils) this.target);
        }
    }

    public MultiTypeHolder(int i) {
        this.type = i;
        // Types 11, 18, 21 and 27 get fixed targets, with type 21 choosing by whether the SDK is
        // 28 or later. Every other type gets a protobuf MessageInfoFactoryChain.
        switch (i) {
            case 11:
                this.target = new AppUtils(15);
                return;
            case 18:
                this.target = new TimedCache(500L, 1);
                return;
            case 21:
                this.target = Build.VERSION.SDK_INT >= 28 ? new ConfigFactory(24) : new AppUtils(25);
                return;
            case 27:
                this.target = new ConfigFactory(15);
                return;
            default:
                MessageInfoFactory messageInfoFactory;
                try {
                    // Looked up by reflection. A missing class or a failed call falls back to
                    // fallbackFactory. defaultFactory is placed ahead of the result in the chain.
                    messageInfoFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    messageInfoFactory = fallbackFactory;
                }
                MessageInfoFactory[] messageInfoFactoryArr = {InfoFactory.defaultFactory, messageInfoFactory};
                MessageInfoFactoryChain messageInfoFactoryChain = new MessageInfoFactoryChain();
                messageInfoFactoryChain.factories = messageInfoFactoryArr;
                Charset charset = StandardCharsets.UTF_8;
                this.target = messageInfoFactoryChain;
                return;
        }
    }

    /**
     * A detached fragment only clears isPlaying. On failure the flag is cleared too, the error
     * is always reported, and the message is shown only if the fragment is still added.
     */
    @Override
    public void runTask() {
        WaveformEditFragment waveformEditFragment = (WaveformEditFragment) this.target;
        if (!waveformEditFragment.isAdded()) {
            waveformEditFragment.isPlaying = false;
            return;
        }
        try {
            // Restarts playback from the fragment's stored startPos.
            waveformEditFragment.startPlayback(waveformEditFragment.startPos);
        } catch (Exception e) {
            waveformEditFragment.isPlaying = false;
            if (waveformEditFragment.isAdded()) {
                waveformEditFragment.showError(R.string.general_audio_error);
            }
            waveformEditFragment.errorReporter.report(e);
        }
    }

    @Override
    public void onLoadError(Exception exc) {
        // Type 5 drives BackgroundCategoryActivity and does nothing once the activity is finishing
        // or destroyed. The scroll listener is reset so it can request the page again. Items
        // already shown stay, and the failure text replaces the list only when it has none.
        switch (this.type) {
            case 5:
                BackgroundCategoryActivity backgroundCategoryActivity = (BackgroundCategoryActivity) this.target;
                if (backgroundCategoryActivity.isFinishing() || backgroundCategoryActivity.isDestroyed()) {
                    return;
                }
                backgroundCategoryActivity.isLoading = false;
                backgroundCategoryActivity.progressBar.setVisibility(View.GONE);
                EndlessScrollListener endlessScrollListener2 = backgroundCategoryActivity.scrollListener;
                if (endlessScrollListener2 != null) {
                    endlessScrollListener2.reset();
                }
                if (backgroundCategoryActivity.adapter.items.size() == 0) {
                    String string = backgroundCategoryActivity.getString(R.string.background_load_failed);
                    backgroundCategoryActivity.stateMessageView.setText(string);
                    backgroundCategoryActivity.stateMessageView.setVisibility(View.VISIBLE);
                    backgroundCategoryActivity.recyclerView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                // loading is cleared even when the fragment is detached. The analytics event needs
                // a host activity, and view changes need the fragment added with a scroll
                // listener.
                backgroundFragment.loading = false;
                if (backgroundFragment.getHostActivity() != null) {
                    AnalyticsEvents.logCatalogLoadFailed(backgroundFragment.getHostActivity().getApplicationContext(), "backgrounds", exc);
                }
                EndlessScrollListener endlessScrollListener3 = backgroundFragment.pageListener;
                if (endlessScrollListener3 != null) {
                    endlessScrollListener3.reset();
                }
                if (backgroundFragment.isAdded() && backgroundFragment.scrollListener != null) {
                    View view2 = backgroundFragment.progressView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    if (backgroundFragment.adapter.items.size() == 0) {
                        // An IOException or a ServiceException with code UNAVAILABLE shows the
                        // offline message. Anything else shows the generic failure.
                        backgroundFragment.showStateMessage(!(exc instanceof IOException) && (!(exc instanceof ServiceException) || ((ServiceException) exc).code != ServiceErrorCode.UNAVAILABLE) ? R.string.background_load_failed : R.string.background_error_offline);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * A page of a background catalogue query: the items, the last item as the next cursor, and
     * whether the answer came from the offline cache (state).
     */
    @Override
    public void onViewsReady(ArrayList views, Predicate last, Object state) {
        // Boolean.TRUE.equals treats a null or non-Boolean state as not from the cache.
        onPageLoaded(views, last, Boolean.TRUE.equals(state));
    }

    @Override
    public void onError(Exception error) {
        // Shares onLoadError's type-based handling.
        onLoadError(error);
    }

    @Override
    public void onPageLoaded(ArrayList list, Predicate predicate, boolean z) {
        // A null predicate marks the last page, and the cursor is stored even when null. New items
        // go to the end of the adapter. Example: 20 existing and 10 new items give
        // notifyItemsInserted(20, 10). Banner visibility 0 or 8 is VISIBLE or GONE.
        switch (this.type) {
            case 5:
                BackgroundCategoryActivity backgroundCategoryActivity = (BackgroundCategoryActivity) this.target;
                if (backgroundCategoryActivity.isFinishing() || backgroundCategoryActivity.isDestroyed()) {
                    return;
                }
                backgroundCategoryActivity.isLoading = false;
                backgroundCategoryActivity.progressBar.setVisibility(View.GONE);
                backgroundCategoryActivity.offlineBannerView.setVisibility(z ? 0 : 8);
                if (predicate == null) {
                    backgroundCategoryActivity.isLastPage = true;
                }
                backgroundCategoryActivity.pageCursor = predicate;
                BackgroundAdapter backgroundAdapter = backgroundCategoryActivity.adapter;
                ArrayList arrayList = backgroundAdapter.items;
                if (!list.isEmpty()) {
                    int size2 = arrayList.size();
                    arrayList.addAll(list);
                    backgroundAdapter.notifyItemsInserted(size2, list.size());
                }
                if (backgroundCategoryActivity.adapter.items.size() == 0) {
                    // With no items, a cached answer shows the load-failed text and a live one
                    // shows the empty text.
                    String string = backgroundCategoryActivity.getString(z ? R.string.background_load_failed : R.string.background_empty);
                    backgroundCategoryActivity.stateMessageView.setText(string);
                    backgroundCategoryActivity.stateMessageView.setVisibility(View.VISIBLE);
                    backgroundCategoryActivity.recyclerView.setVisibility(View.GONE);
                    return;
                } else {
                    backgroundCategoryActivity.stateMessageView.setVisibility(View.GONE);
                    backgroundCategoryActivity.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                backgroundFragment.loading = false;
                // Views are touched only while the fragment is added and has a scroll listener,
                // though loading is cleared either way.
                if (backgroundFragment.isAdded() && backgroundFragment.scrollListener != null) {
                    View view = backgroundFragment.progressView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    if (predicate == null) {
                        backgroundFragment.isLastPage = true;
                    }
                    backgroundFragment.pageCursor = predicate;
                    if (!list.isEmpty()) {
                        BackgroundAdapter backgroundAdapter2 = backgroundFragment.adapter;
                        ArrayList arrayList2 = backgroundAdapter2.items;
                        if (!list.isEmpty()) {
                            int size3 = arrayList2.size();
                            arrayList2.addAll(list);
                            backgroundAdapter2.notifyItemsInserted(size3, list.size());
                        }
                    } else if (!backgroundFragment.isLastPage) {
                        backgroundFragment.loadNextPage();
                    } else if (backgroundFragment.adapter.items.size() == 0) {
                        backgroundFragment.showStateMessage(z ? R.string.background_load_failed : R.string.background_empty);
                    }
                }
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Any transport failure is passed to the ResultHandler target.
        StorageContext.reportFailure((ResultHandler) this.target, th);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResultHandler resultHandler = (ResultHandler) this.target;
        // A response with a non-success status becomes an IllegalStateFailure wrapping the whole
        // response.
        if (response.status.isSuccessful()) {
            StorageContext.reportSuccess(resultHandler, response.body);
        } else {
            StorageContext.reportError(resultHandler, new IllegalStateFailure(response));
        }
    }

    /**
     * Holds the class lock so concurrent callers cannot hand out the same id. Inside one
     * transaction it reads the stored id, 0 when none is stored, and stores id + 1, which wraps
     * Integer.MAX_VALUE to 0. Example: stored 5 with lastAssignedId 100 returns 5 and leaves 6.
     */
    public int nextJobId(int lastAssignedId) {
        int i;
        synchronized (MultiTypeHolder.class) {
            WorkDatabase workDatabase = (WorkDatabase) this.target;
            workDatabase.beginTransaction();
            int intValue;
            try {
                Long q = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                i = 0;
                intValue = q != null ? q.intValue() : 0;
                int nextValue = intValue == Integer.MAX_VALUE ? 0 : intValue + 1;
                workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", nextValue));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // An id outside 0 to lastAssignedId returns 0 and overwrites the store with 1, outside
            // the transaction. Example: stored 101 with lastAssignedId 100 returns 0 and leaves 1.
            if (intValue >= 0 && intValue <= lastAssignedId) {
                i = intValue;
            } else {
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1));
            }
        }
        return i;
    }

    public void onUnused(ConfigSnapshot config) {
    }

    @Override
    public long computeDuration(AnimVector current, AnimVector duration, AnimVector target) {
        return ((StatusEditorController) this.target).getDurationNanos(current, duration, target);
    }

    /**
     * T is erased, so the cast does nothing at run time and any throwable, checked or not, is
     * thrown as it is.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /** Type 24: the song list's search box; a submit is handled as the text typed so far. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    /** Type 24: keeps the search text and filters the song list with it. */
    @Override
    public boolean onQueryTextChange(String newText) {
        AudioListFragment fragment = (AudioListFragment) this.target;
        fragment.queryText = newText;
        fragment.adapter.getFilter().filter(newText);
        return true;
    }
}
