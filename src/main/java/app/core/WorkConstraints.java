/*
 * Mutable constraint fields, set after construction and turned into a WorkManager Constraints
 * object by toConstraints.
 */
package app.core;

import androidx.work.Constraints;
import androidx.work.NetworkType;

/**
 * What a background job waits for before it runs. networkType counts from 1 (1 no network needed,
 * 2 any connection); the delays are in ms, -1 for none.
 */
public final class WorkConstraints {
    public final int kind;
    public int networkType = 1;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long contentUpdateDelay = -1L;
    public long maxContentDelay = -1L;
    public ContentTriggerSet contentTriggers;

    public WorkConstraints(int kind) {
        this.kind = kind;
    }

    /**
     * The WorkManager constraints these stand for.
     */
    public final Constraints toConstraints() {
        // networkType is an enum ordinal plus one, so 1 picks values()[0] and 2 picks values()[1].
        // Zero, or a value past the enum's end, throws ArrayIndexOutOfBoundsException.
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.values()[this.networkType - 1])
                .setRequiresCharging(this.requiresCharging)
                .setRequiresBatteryNotLow(this.requiresBatteryNotLow)
                .setRequiresStorageNotLow(this.requiresStorageNotLow);
        // Device idle is set only on API 23 and up; on older devices that requirement is dropped.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            builder.setRequiresDeviceIdle(this.requiresDeviceIdle);
        }
        return builder.build();
    }
}
