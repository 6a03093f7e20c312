/*
 * A mutable box for a player's wake lock, so another thread can release it under the holder's
 * lock.
 */
package app.core;

import android.os.PowerManager;

/**
 * Holds the wake lock that a player keeps while it plays. TaskRunnable2 kind 19 releases it on its
 * own thread, synchronized on this holder.
 */
public final class WakeLockHolder {
    public PowerManager.WakeLock wakeLock;
}
