/*
 * Pairs one manager with the tracker that receives onRecycle for it. The tracker is fixed at
 * construction and cannot be replaced later.
 */
package app.core;

/**
 * The image requests of one screen; tracker is told when the manager is recycled.
 */
public final class GlideRequestManager {
    public final Tracker tracker;

    public GlideRequestManager(Tracker tracker) {
        this.tracker = tracker;
    }

    /** Follows the request managers of the app. */
    public interface Tracker {
        void onRecycle(GlideRequestManager manager);
    }
}
