/*
 * Acquires one partial lock per call and frees it from the completion listener of the task that
 * sendIntent returns.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Hands an intent to the messaging service connection while holding a partial wake lock, so the
 * device does not sleep before the message is delivered. The lock is released when the send
 * completes, or after one minute at the latest.
 */
public final class WakefulDelivery {
    public static final long TIMEOUT_MS = 60000;

    private WakefulDelivery() {
    }

    public static void deliver(Context context, MessageServiceConnection connection, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // With no power service there is no lock, but delivery still goes ahead.
        PowerManager.WakeLock wakeLock = powerManager == null ? null : powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.messaging");
        if (wakeLock != null) {
            // Not reference counted, so the single release below frees the lock fully.
            wakeLock.setReferenceCounted(false);
            // The timeout frees the lock by itself after 60 s if the send never completes.
            wakeLock.acquire(TIMEOUT_MS);
        }
        connection.sendIntent(intent).addOnCompleteListener(task -> {
            // isHeld skips the release when the timeout has already freed the lock.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        });
    }
}
