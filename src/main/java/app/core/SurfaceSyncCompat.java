/*
 * Creates SurfaceSyncGroups; every call returns a new group, and all of them carry the same fixed
 * name.
 */
package app.core;

import android.window.SurfaceSyncGroup;

/** Makes the sync groups that keep a surface change and the next draw together. */
public final class SurfaceSyncCompat {
    private SurfaceSyncCompat() {
    }

    public static SurfaceSyncGroup createSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
