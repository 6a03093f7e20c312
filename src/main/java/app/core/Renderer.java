/*
 * Records song card audio info in a shared map keyed by view id. prepare builds the recording step
 * and apply runs it on an executor.
 */
package app.core;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps the song data that each song card renders: prepare makes the step that records a card's
 * audio info, apply runs it on the given executor.
 */
public interface Renderer {
    /** The audio info of each song card, by the card's view id. */
    Map<UUID, AudioInfo> songInfo = new ConcurrentHashMap<>();

    /** The step that records the audio info for the image's card. */
    static Runnable prepare(ImageDTO image, AudioInfo info) {
        // The view id is read when the step is made, not when it runs.
        UUID viewId = image.getViewId();
        return () -> {
            // A null id or info makes the step do nothing, which also keeps nulls out of the
            // ConcurrentHashMap, as it rejects them.
            if (viewId != null && info != null) {
                songInfo.put(viewId, info);
            }
        };
    }

    static void apply(Runnable step, Executor executor) {
        executor.execute(step);
    }

}
