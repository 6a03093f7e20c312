/*
 * Implements many unrelated callback and factory interfaces in one class, with each method casting
 * the single target field to the type it needs. Which methods can be used therefore depends on
 * what target holds: an animation factory, a menu view, an activity, a layout manager, Resources,
 * a TreeMap, a HashSet, a stream, a loader, a buffer pool and so on. A method called on the wrong
 * kind of target throws ClassCastException. The constructors fill target from a given object, from
 * Resources, or from a kind code. The track-naming methods call each other (getTrackName uses
 * buildLanguageString and buildRoleString, and both of those use joinWithSeparator), so they need
 * Resources as the target.
 */
package app.core;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoriesActivity;
import com.brarolor.audiostatusmaker.tenor.search.activity.SearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SharedCallbacks implements MenuActionListener, MenuItemHandler, ResourceResolver, AssetFetcherFactory,
        InstanceFactory, TrackSinkFactory, AnalyticsReceiver, ResultCallback, FileEncoder, ValueProvider,
        ProgressCallback, ViewChangeListener, ItemActionListener, FailureListener, AudioSinkListener,
        SuggestionClickListener, CategoriesListener, TargetHolder {
    public static volatile SharedCallbacks instance;
    /**
     * The object every callback acts on; takeStream clears it, and the kind constructor may leave
     * it null.
     */
    public Object target;

    public SharedCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public AnimatedBackend createAnimatedBackend(MediaHub mediaHub, Rect rect) {
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.target;
        // The helper is created lazily and stored back on the factory, so later backends reuse the
        // same instance.
        if (animatedFactoryV2Impl.g == null) {
            animatedFactoryV2Impl.g = new AnimatedDrawableHelper(8);
        }
        AnimatedDrawableHelper drawableHelper = animatedFactoryV2Impl.g;
        boolean downscale = animatedFactoryV2Impl.d;
        return new AnimatedBackend(drawableHelper, mediaHub, rect, downscale);
    }

    @Override
    public final void onMenuModeChange(OptionsMenu menu) {
        MenuActionListener menuActionListener = ((ActionMenuView) this.target).d0;
        if (menuActionListener != null) {
            menuActionListener.onMenuModeChange(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(OptionsMenu menu, MenuItem menuItem) {
        MenuItemClickCallback clickCallback = ((ActionMenuView) this.target).i0;
        if (clickCallback != null) {
            EditorHolder toolbarWrapper = (EditorHolder) clickCallback;
            Toolbar toolbar = (Toolbar) toolbarWrapper.owner;
            Iterator it = ((CopyOnWriteArrayList) toolbar.o0.menuProviders).iterator();
            boolean performItemAction = false;
            // The labeled loop runs at most once. The first menu provider whose onSelected returns
            // true ends the search and skips the toolbar listener; otherwise the listener's window
            // callback, called with feature id 0, decides the result.
            search : while (true) {
                while (it.hasNext()) {
                    if (((MenuProviderEntry) it.next()).provider.onSelected()) {
                        performItemAction = true;
                        break search;
                    }
                }

                ToolbarItemListener itemListener = toolbar.q0;
                if (itemListener != null) {
                    performItemAction = ((ToolbarActionBarImpl) ((ToolbarItemListenerImpl) itemListener).actionBar)
                            .windowCallback.onMenuItemSelected(0, menuItem);
                }

                break;
            }

            if (performItemAction) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void endTracks() {
    }

    @Override
    public void onSuggestionClick(String suggestion, int position, String query) {
        SearchActivity searchActivity = (SearchActivity) this.target;
        // Starts a new search screen carrying the chosen suggestion as its query, then finishes
        // the current one rather than stacking on it.
        Intent intent = new Intent(searchActivity, SearchActivity.class);
        intent.putExtra("KEY_QUERY", suggestion);
        searchActivity.startActivity(intent);
        searchActivity.finish();
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ListLayoutParams) view.getLayoutParams();
        // The start edge also takes in the top decoration inset and top margin, e.g. top 100,
        // inset 8, margin 4 gives 88.
        return view.getTop() - ((ListLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ListLayoutParams) view.getLayoutParams();
        // The end edge mirrors getChildStart, e.g. bottom 200, inset 8, margin 4 gives 212.
        return view.getBottom() + ((ListLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public Object get() {
        ComponentInstance component = (ComponentInstance) ((ComponentHolder) this.target).component;
        ParcelWriter.checkNotNull(component);
        return component;
    }

    @Override
    public void onSuccess(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        BitmapLoader loader = (BitmapLoader) this.target;
        // Progress jumps to 50 once the decoded bitmap arrives; the format describes a raw image
        // with the bitmap's size in sRGB.
        loader.progress = 50;
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.height = bitmap.getHeight();
        builder.width = bitmap.getWidth();
        builder.sampleMimeType = TextTrim.getMimeType("image/raw");
        builder.colorInfo = ColorDescription.SRGB;

        TrackFormat format = new TrackFormat(builder);
        TrackFormat outputFormat;

        // The HDR variant applies only when retainHdr is set, the device runs API 34 or later and
        // the bitmap carries a gainmap. The listener is still told the raw format, while the
        // decode task gets outputFormat.
        if (loader.retainHdr && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
            TrackFormatBuilder hdrBuilder = format.buildUpon();
            hdrBuilder.sampleMimeType = TextTrim.getMimeType("image/jpeg_r");

            outputFormat = new TrackFormat(hdrBuilder);
        } else {
            outputFormat = format;
        }
        try {
            loader.listener.onTrackAdded(2, format);
            loader.executor.submit(new BitmapDecodeTask(this, bitmap, outputFormat, 19));
        } catch (RuntimeException e) {
            loader.listener.onError(LoaderException.create(1000, e));
        }
    }

    public void notifyViewVisibilityChanged(View view, int virtualId, boolean visible) {
        // Below API 27 nothing is forwarded to the autofill manager.
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) this.target).notifyViewVisibilityChanged(view, virtualId, visible);
        }
    }

    public void onAudioSinkError(Exception exc) {
        Log2.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioEventDispatcher dispatcher = ((MediaAudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            // The error is always logged, but it only reaches the dispatcher's listeners when a
            // handler is present.
            handler.post(new AudioEventRunnable(dispatcher, exc, 8));
        }

    }

    /**
     * Empty items are skipped. The first non-empty item is taken as it is, and each later one is
     * merged through the exo_item_list format string; e.g. ("", "English", "Commentary") yields
     * getString(exo_item_list, "English", "Commentary"). Resources are touched only when two items
     * are merged, all-empty input returns "", and a null item throws.
     */
    public String joinWithSeparator(String... items) {
        String result = "";
        for (String item : items) {
            if (!item.isEmpty()) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    result = ((Resources) this.target).getString(R.string.exo_item_list, result, item);
                }
            }
        }
        return result;
    }

    @Override
    public final View getChildAt(int i) {
        return ((ListLayoutManager) this.target).getChildAt(i);
    }

    @Override
    public int getParentStart() {
        return ((ListLayoutManager) this.target).getPaddingTop();
    }

    @Override
    public int getParentEnd() {
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        // End is the laid-out height minus bottom padding, e.g. 800 − 16 = 784.
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    public Set snapshot() {
        // The result is a read-only view backed by the same HashSet, not a copy, so later changes
        // show through it; the lock is held only while the view is created.
        synchronized ((HashSet) this.target) {
            return Collections.unmodifiableSet((HashSet) this.target);
        }
    }

    public String buildLanguageString(TrackFormat format) {
        String language = format.language;
        String label = format.label;
        String str;
        // An empty language or the undetermined tag "und" produces no language part, leaving only
        // the role string.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale forLanguageTag = Locale.forLanguageTag(language);
            String defaultLabel = Format.defaultLabel;

            Locale locale;
            if (Build.VERSION.SDK_INT >= 24) {
                Locale.Category category = Locale.Category.DISPLAY;
                // API 24 and later use the display-category locale; older versions use the default
                // locale.
                locale = LocaleCompat.getDisplayLocale();
            } else {
                locale = Locale.getDefault();
            }
            str = forLanguageTag.getDisplayName(locale);
            if (!TextUtils.isEmpty(str)) {
                try {
                    // The first code point is upper-cased so surrogate pairs stay intact, e.g.
                    // "français" becomes "Français"; if indexing fails, the name is kept as it is.
                    int offsetByCodePoints = str.offsetByCodePoints(0, 1);
                    str = str.substring(0, offsetByCodePoints).toUpperCase(locale) + str.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        String joined = joinWithSeparator(str, buildRoleString(format));
        // When both the language and role parts are empty, the format's label is used, or "" if
        // that is empty too.
        return TextUtils.isEmpty(joined) ? TextUtils.isEmpty(label) ? "" : label : joined;
    }

    @Override
    public void onLoadStarted(Loadable loadable, long j, long j2, int i) {
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long j, long j2, boolean z) {
    }

    // Merges a new change with the pending change recorded for the same document.
    public void addChange(ViewChange change) {
        DocumentEntry document = change.document;
        DocumentId key = document.key;
        TreeMap treeMap = (TreeMap) this.target;
        ViewChange previous = (ViewChange) treeMap.get(key);
        // The first change for a document is stored as it is.
        if (previous == null) {
            treeMap.put(key, change);
            return;
        }
        ChangeKind oldType = previous.type;
        ChangeKind newType = change.type;
        ChangeKind metadata = ChangeKind.METADATA;
        ChangeKind added = ChangeKind.ADDED;
        // A pending METADATA change is replaced by any newer change except ADDED; e.g. METADATA
        // then METADATA keeps the newer one.
        if (newType != added && oldType == metadata) {
            treeMap.put(key, change);
            return;
        } else if (newType == metadata && oldType != ChangeKind.REMOVED) {
            treeMap.put(key, new ViewChange(oldType, document));
            return;
        } else {
            ChangeKind modified = ChangeKind.MODIFIED;
            // Two MODIFIED changes collapse into one carrying the newer document.
            if (newType == modified && oldType == modified) {
                treeMap.put(key, new ViewChange(modified, document));
                return;
            } else if (newType == modified && oldType == added) {
                treeMap.put(key, new ViewChange(added, document));
                return;
            } else {
                ChangeKind removed = ChangeKind.REMOVED;
                // Adding and then removing cancels out, so the document drops out of the pending
                // changes.
                if (newType == removed && oldType == added) {
                    treeMap.remove(key);
                    return;
                } else if (newType == removed && oldType == modified) {
                    DocumentEntry previousDocument = previous.document;
                    treeMap.put(key, new ViewChange(removed, previousDocument));
                    return;
                } else if (newType == added && oldType == removed) {
                    treeMap.put(key, new ViewChange(modified, document));
                    return;
                } else {
                    // Every other pair fails, including ADDED after METADATA, ADDED after ADDED or
                    // after MODIFIED, and REMOVED after REMOVED.
                    Assertions.fail("Unsupported combination of changes %s after %s", newType, oldType);
                    throw null;
                }
            }

        }
    }

    @Override
    public void onLoadCompleted(Loadable loadable, long j, long j2) {
        BufferReader bufferReader = (BufferReader) this.target;
        boolean z;

        // The flag is read under the shared lock, so this sees the latest value written under that
        // lock.
        synchronized (Prefs.lock) {
            z = Prefs.enabled;
        }


        if (!z) {
            // When the flag is off, the reader is not reset and an IOException wrapping a
            // ConcurrentModificationException is reported instead.
            IOException exc = new IOException(new ConcurrentModificationException());
            ((ErrorReporter) bufferReader.reporter).report(exc);
            return;
        }
        bufferReader.reset();
    }

    @Override
    public LoadErrorAction onLoadError(Loadable loadable, long j, long j2, IOException iOException, int i) {
        BufferReader bufferReader = (BufferReader) this.target;
        ((ErrorReporter) bufferReader.reporter).report(iOException);
        // Every load error is reported and answered with the same action, whatever the other
        // arguments are.
        return AccountInfo.ERROR_ACTION;
    }

    @Override
    public void onCategoriesFailed(Exception e) {
        BackgroundCategoriesActivity bg = (BackgroundCategoriesActivity) this.target;
        // A finishing or destroyed activity is left untouched, so no views of a closing screen are
        // changed.
        if (bg.isFinishing()) {
            return;
        }

        if (bg.isDestroyed()) {
            return;
        }
        bg.progressBar.setVisibility(View.GONE);
        String string = bg.getString(R.string.background_load_failed);
        bg.messageView.setText(string);
        bg.messageView.setVisibility(View.VISIBLE);
        bg.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable th) {
        ((BitmapLoader) this.target).listener.onError(LoaderException.create(2000, th));
    }

    @Override
    public void onTaskFailure(Exception e) {
        Continuation2 continuation2 = (Continuation2) this.target;
        // A continuation that is no longer active is not resumed.
        if (continuation2.isActive()) {
            continuation2.resumeWith(AppHelpers.toFailure(e));
        }
    }

    @Override
    public Object construct() {
        // The target must be a parameterized type whose first argument is a class, e.g.
        // EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet, or one whose argument
        // is a type variable, throws.
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonConstructionException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonConstructionException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    @Override
    public void onItemAction(View view, ItemAction action) {
        // The view's tag must be an ItemTag; the item is selected first, and then the action is
        // applied to the registry entry with the same id.
        UUID id = ((ItemTag) view.getTag()).id;
        WorkItemController controller = (WorkItemController) this.target;
        controller.select(id);
        controller.registry.find(id).apply(action);
    }

    @Override
    public ResourceLoader build(MediaHub mediaHub) {
        // Passes this object, which also implements AssetFetcherFactory, to the loader along with
        // the asset manager.
        return new AssetModelLoader((AssetManager) this.target, 0, this);
    }

    public String buildRoleString(TrackFormat format) {
        Resources resources = (Resources) this.target;
        int roleFlags = format.roleFlags;
        int flags = format.roleFlags;
        String string;
        // Each role bit adds one label, and 0x440 matches if either of its two bits is set. E.g.
        // roleFlags 10 (2 | 8) gives the alternate label merged with the commentary label.
        if ((roleFlags & 2) != 0) {
            string = resources.getString(R.string.exo_track_role_alternate);
        } else {
            string = "";
        }
        if ((flags & 4) != 0) {
            string = joinWithSeparator(string, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            string = joinWithSeparator(string, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((flags & 0x440) != 0) {
            return joinWithSeparator(string, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return string;
    }

    public String getTrackName(TrackFormat format) {
        Resources resources = (Resources) this.target;
        String sampleMimeType = format.sampleMimeType;
        int bitrate = format.bitrate;
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        String codecs = format.codecs;
        // When the MIME type gives no track type, one is inferred: a video codec gives 2 and an
        // audio codec gives 1. With neither, any known width or height gives 2, no channel count
        // and no sample rate leaves -1, and anything else gives 1.
        int trackType = TextTrim.getTrackType(sampleMimeType);
        if (trackType == -1) {
            if (TextTrim.getVideoMimeType(codecs) == null) {
                if (TextTrim.getAudioMimeType(codecs) == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        String empty = "";
        String name;
        if (trackType == 2) {
            // Type 2 joins roles, a width-by-height string when both are known, and the bitrate
            // divided by 1,000,000 (2,500,000 becomes 2.5).
            name = joinWithSeparator(buildRoleString(format),
                    width != -1 && height != -1
                    ? resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : empty);
        } else if (trackType == 1) {
            // Channel count picks the audio label: 1 mono, 2 stereo, 6 or 7 the 5.1 label, 8 the
            // 7.1 label, other counts of 3 or more generic surround, and unknown or below 1
            // nothing.
            name = joinWithSeparator(buildLanguageString(format),
                    channelCount != -1 && channelCount >= 1
                    ? channelCount != 1
                    ? channelCount != 2
                    ? channelCount != 6 && channelCount != 7
                    ? channelCount != 8 ? resources.getString(R.string.exo_track_surround)
                    : resources.getString(R.string.exo_track_surround_7_point_1)
                    : resources.getString(R.string.exo_track_surround_5_point_1)
                    : resources.getString(R.string.exo_track_stereo)
                    : resources.getString(R.string.exo_track_mono) : "",
                    bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : empty);
        } else {
            // Any other type is named only by its language and role parts.
            name = buildLanguageString(format);
        }
        if (!name.isEmpty()) {
            return name;
        }
        // When nothing could be built, the name falls back to an unknown-name string showing the
        // language if it is non-blank, else a plain unknown label.
        String language = format.language;
        if (language != null && !language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language);
        }
        return resources.getString(R.string.exo_track_unknown);
    }

    public InputStream takeStream() {
        InputStream stream = (InputStream) this.target;
        // Ownership of the stream passes to the caller; a second call returns null.
        this.target = null;
        return stream;
    }

    @Override
    public boolean onProgress(double progress) {
        ExportSession session = (ExportSession) this.target;
        // Updates are throttled to one per more than 100 ms, using nanoTime converted to
        // milliseconds. Progress from 0 to 1 is scaled by the bar's maximum, or 100 without a bar,
        // e.g. 0.42 × 1000 gives 420. The cancel flag is returned on every call, throttled or not.
        long now = System.nanoTime() / 1000000L;
        if (now - session.lastProgressUpdate > 100L) {
            ProgressDialogView dialog = session.progressDialog;
            ProgressBar progressBar = dialog.progressBar;
            dialog.setProgress((int) ((progressBar != null ? progressBar.getMax() : 100) * progress));
            session.lastProgressUpdate = now;
        }
        return session.cancelRequested;
    }

    @Override
    public void logAppException(Bundle bundle) {
        ((AnalyticsBridgeImpl) (AnalyticsBridge) this.target).logEvent("clx", bundle, "_ae");
    }

    @Override
    public Object getTarget() {
        return this.target;
    }

    @Override
    public AssetFetcher buildFetcher(AssetManager manager, String path) {
        return new AssetStreamFetcher(manager, path, 0);
    }

    @Override
    public void onCategoriesLoaded(ArrayList list, boolean failed) {
        BackgroundCategoriesActivity bg = (BackgroundCategoriesActivity) this.target;
        if (!bg.isFinishing() && !bg.isDestroyed()) {
            bg.progressBar.setVisibility(View.GONE);
            // The retry button shows only after a failure. An empty list shows the failure or
            // empty message in place of the grid; otherwise the adapter's items are replaced
            // wholesale.
            bg.retryButton.setVisibility(failed ? 0 : 8);
            if (list.isEmpty()) {
                String string = bg.getString(failed ? R.string.background_load_failed : R.string.background_empty);
                bg.messageView.setText(string);
                bg.messageView.setVisibility(View.VISIBLE);
                bg.recyclerView.setVisibility(View.GONE);
                return;
            }
            bg.messageView.setVisibility(View.GONE);
            bg.recyclerView.setVisibility(View.VISIBLE);
            CategoryAdapter adapter = bg.adapter;
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public TrackSink track(int id, boolean flag) {
        TrackSink sink = ((TrackSinkProvider) this.target).track(id, flag);
        // Each sink from the provider is wrapped together with this object before it is handed
        // back.
        return new WrappedTrackSink(this, sink);
    }

    // Copies the stream into the file through a pooled buffer.
    @Override
    public boolean encode(Object data, File file, EncoderOptions options) {
        InputStream stream = (InputStream) data;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target;
        // A 64 KiB buffer is borrowed from the pool and returned in the finally block on every
        // path. Any IOException yields false; the input stream is not closed here and stays the
        // caller's to close.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    /**
     * Kind 11 creates a TreeMap for addChange, 15 leaves target null, and any other value creates
     * a HashSet for snapshot.
     */
    public SharedCallbacks(int kind) {
        switch (kind) {
            case 11:
                target = new TreeMap<>();
                return;
            case 15:
                target = null;
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    public SharedCallbacks(Resources resources) {
        // getClass() acts as a null check: a null Resources throws a NullPointerException here
        // instead of failing later.
        resources.getClass();
        this.target = resources;
    }

    /**
     * Leaves target null, so only methods that never read it can be used until it is set.
     */
    public SharedCallbacks() {
    }
}
