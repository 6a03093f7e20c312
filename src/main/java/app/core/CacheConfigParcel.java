/*
 * Holds a cache configuration and writes it to an Android Parcel as seven numbered fields. The
 * int-based constructor takes those same seven values in the same order and derives policy and
 * priorityIndex from them. The second constructor builds the configuration from a Context, a
 * CachePolicy and an eviction word. Both constructors keep priorityIndex equal to evictionIndex +
 * 1, and context is never written, so a configuration built from the int values has a null
 * context.
 */
package app.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class CacheConfigParcel extends ParcelableBase {
    public static final Parcelable.Creator<CacheConfigParcel> CREATOR = new ParcelCreator(12);
    public final Context context;
    public final int policyOrdinal;
    public final CachePolicy policy;
    public final int sizeLimit;
    public final int ttlSeconds;
    public final int capacity;
    public final String name;
    public final int evictionIndex;
    public final int priorityIndex;
    public final int modeIndex;

    /**
     * policyOrdinal must index CachePolicy.values() and evictionIndex must be 0 to 2, or the array
     * reads throw ArrayIndexOutOfBoundsException. modeIndex must be 0 for the same reason, since
     * modes holds a single entry.
     */
    public CacheConfigParcel(int policyOrdinal, int sizeLimit, int ttlSeconds, int capacity, String name, int evictionIndex, int modeIndex) {
        CachePolicy[] policies = CachePolicy.values();
        int[] priorities = {1, 2, 3};
        int[] modes = {1};
        this.context = null;
        this.policyOrdinal = policyOrdinal;
        this.policy = policies[policyOrdinal];
        this.sizeLimit = sizeLimit;
        this.ttlSeconds = ttlSeconds;
        this.capacity = capacity;
        this.name = name;
        this.evictionIndex = evictionIndex;
        this.priorityIndex = priorities[evictionIndex];
        this.modeIndex = modeIndex;
        int mode = modes[modeIndex];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.policyOrdinal);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.sizeLimit);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.ttlSeconds);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.capacity);
        ParcelWriter.writeString(parcel, 5, this.name);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.evictionIndex);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.modeIndex);
        ParcelWriter.finishObject(parcel, header);
    }

    public CacheConfigParcel(Context context, CachePolicy policy, int sizeLimit, int ttlSeconds, int capacity, String name, String eviction) {
        CachePolicy.values();
        this.context = context;
        this.policyOrdinal = policy.ordinal();
        this.policy = policy;
        this.sizeLimit = sizeLimit;
        this.ttlSeconds = ttlSeconds;
        this.capacity = capacity;
        this.name = name;
        // Eviction words map to a priority: "oldest" gives 1, "lfu" gives 3, and "lru", null or
        // any other word gives 2. For example, "lfu" stores priorityIndex 3 and evictionIndex 2,
        // and passing 2 to the int constructor gives priorities[2] = 3 again.
        int priority;
        if ("oldest".equals(eviction)) {
            priority = 1;
        } else if ("lru".equals(eviction) || !"lfu".equals(eviction)) {
            priority = 2;
        } else {
            priority = 3;
        }
        this.priorityIndex = priority;
        priority--;
        this.evictionIndex = priority;
        this.modeIndex = 0;
    }
}
