/*
 * Checks for low storage by reading the sticky ACTION_DEVICE_STORAGE_LOW broadcast.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tracks whether device storage is not low.
 */
public final class StorageTracker {
    public final Context context;
    public final TaskRunner executor;

    public StorageTracker(Context context, TaskRunner executor) {
        this.context = context;
        this.executor = executor;
    }

    public boolean readState() {
        Intent low = context.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW));
        // Registering a null receiver only returns the current sticky intent. Null means no
        // low-storage broadcast is active, so true means storage is not low.
        return low == null;
    }
}
