/*
 * Passes each completed or failed load to every registered listener in list order, with the data
 * and its type and, for a failure, the error and the cancel flag.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners about loads of a media period: completed ones and failed ones.
 */
public final class LoadEventDispatcher {
    /**
     * Because the list is copy-on-write, a listener can add or remove listeners during a callback
     * without a ConcurrentModificationException, and the loop already running keeps the old
     * snapshot.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Hears about the loads of a media period. */
    public interface Listener {
        void onLoadCompleted(LoadEventData data, int dataType);

        void onLoadError(LoadEventData data, int dataType, IOException error, boolean wasCanceled);
    }

    public final void loadCompleted(LoadEventData data, int dataType, int trackType, Object trackFormat,
            int selectionReason, Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        for (Listener listener : listeners) {
            listener.onLoadCompleted(data, dataType);
        }
    }

    public final void loadError(LoadEventData data, int dataType, int trackType, Object trackFormat,
            int selectionReason, Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs,
            IOException error, boolean wasCanceled) {
        for (Listener listener : listeners) {
            listener.onLoadError(data, dataType, error, wasCanceled);
        }
    }
}
