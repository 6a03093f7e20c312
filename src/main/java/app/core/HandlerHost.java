/*
 * Builds its Handler on the main Looper in the constructor, so posted work runs on the main thread
 * whichever thread creates the host.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread handler that delayed work (such as the held purchase tap's timeout) is
 * posted to and removed from. kind records the role the creator gave it.
 */
public final class HandlerHost {
    public final int kind;
    public final Object handler;

    public HandlerHost(int kind) {
        this.kind = kind;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
