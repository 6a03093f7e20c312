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
public final class TargetingParams {

    /** The kind of parameters. */
    public final int variant;

    // Ad request targeting.
    public Object loader;
    public Object placement;
    public Object filter;
    public Object consent;
    public Object extras;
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
        this(0);
    }

    public TargetingParams(int variant) {
        this.variant = variant;
    }

    /** Ends a font load: the waiting callback is dropped, so no later result reaches it. */
    public void cleanUp() {
        synchronized (lock) {
            loaderCallback = null;
            executor = null;
        }
    }

    /** The array as a list; an empty list for null. */
    public static List<Object> listOf(Object[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}
