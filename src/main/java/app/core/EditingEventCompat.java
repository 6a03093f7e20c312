/*
 * Static helpers that each forward one value to an EditingEndedEvent.Builder from Android's media
 * metrics API: the final progress percent, an input media item, or the output media item.
 */
package app.core;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;

/** Fills an editing-ended event. */
public final class EditingEventCompat {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private EditingEventCompat() {
    }

    public static void setFinalProgress(EditingEndedEvent.Builder builder, int progressPercent) {
        builder.setFinalProgressPercent(progressPercent);
    }

    /**
     * Adds one input item per call, so call it once for each input.
     */
    public static void addInputItem(EditingEndedEvent.Builder builder, MediaItemInfo info) {
        builder.addInputMediaItemInfo(info);
    }

    public static void setOutputInfo(EditingEndedEvent.Builder builder, MediaItemInfo info) {
        builder.setOutputMediaItemInfo(info);
    }
}
