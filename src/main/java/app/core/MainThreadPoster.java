/*
 * Holds one static handler on the main looper, made when the class loads, for posting work there.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread.
 */
public final class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }
}
