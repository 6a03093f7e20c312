/*
 * One class holds several unrelated groups of public, mutable fields. The variant tells which use
 * an instance serves, but no code here checks it. As a MetadataLoader, load first records the
 * callback under lock and then asks retrieveFont for the font. It reports failure or success to
 * the callback and always ends with cleanUp, which clears the callback and executor under the same
 * lock. retrieveFont always sets result code 1, so load as shown always ends in onFailed.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters and state that the app's loaders hand around:
 * <ul>
 * <li>the targeting of an ad request (loader, placement, filter, consent, extras and the string
 * and list targets);</li>
 * <li>a font loader's lock, context, fetcher, strategy and waiting callback;</li>
 * <li>a crash report file store's folders;</li>
 * <li>a list receiver and the key that its lists come under.</li>
 * </ul>
 */
public final class TargetingParams implements MetadataLoader {

    /** The kind of parameters. */
    public final int variant;

    // Ad request targeting.
    public Object loader;
    public Object placement;
    public Object filter;
    public Object consent;
    public Object extras;
    /**
     * Both target maps are final and created here, so callers fill them rather than replace them.
     * TargetingFilters copies the string targets but shares the list targets.
     */
    public final Map<String, Object> stringTargets = new HashMap<>();
    public final Map<String, Object> listTargets = new HashMap<>();

    // Font loading.
    public Object lock = new Object();
    public Context context;
    public Object fetcher;
    public Object strategy;
    public Object loaderCallback;
    public Object fontHelper;
    public Object executor;

    // Crash report files.
    public Object rootDir;
    public Object primaryDir;
    public Object secondaryDir;
    public Object tertiaryDir;

    // List receiving.
    public Object receiver;
    public Object key;

    public TargetingParams() {
        // The no-argument form uses variant 0.
        this(0);
    }

    public TargetingParams(int variant) {
        this.variant = variant;
    }

    /** Ends a font load: the waiting callback is dropped, so no later result reaches it. */
    /**
     * The emoji font that the fetcher got from the font provider. The app configures no font
     * provider (see {@link FetchHelper}), so the answer is "font not found" (result code 1), which
     * the loader reports as a failed load.
     */
    public FontInfo retrieveFont() {
        // A new FontInfo is built on every call, so callers never share one.
        FontInfo info = new FontInfo("emoji", null, false);
        info.resultCode = 1;
        return info;
    }

    /**
     * Loads the emoji font's metadata for the callback: the font comes from retrieveFont, and a
     * result code other than 0 fails the load.
     */
    @Override
    public void load(LoaderCallback callback) {
        // The callback is stored under the same lock that cleanUp takes to clear it, so the two
        // writes never interleave.
        synchronized (lock) {
            loaderCallback = callback;
        }
        FontInfo info = retrieveFont();
        if (info.resultCode != 0) {
            // For example, code 1 gives the message "fetchFonts result is not OK. (1)".
            callback.onFailed(new RuntimeException("fetchFonts result is not OK. (" + info.resultCode + ")"));
            // cleanUp runs on both paths, after the callback has been told. Either way,
            // loaderCallback and executor are null once load returns.
            cleanUp();
            return;
        }
        callback.onLoaded(info);
        cleanUp();
    }

    public void cleanUp() {
        synchronized (lock) {
            loaderCallback = null;
            executor = null;
        }
    }

    /** The array as a list; an empty list for null. */
    public static <T> List<T> listOf(T[] items) {
        // The array is copied into a new ArrayList so the caller may add or remove items. A bare
        // Arrays.asList would be fixed-size.
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}
