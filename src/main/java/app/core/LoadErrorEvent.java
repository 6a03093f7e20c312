/*
 * Records a failed media load as an immutable event that keeps the event time, the load details,
 * the media data and the IOException together.
 */
package app.core;

import java.io.IOException;

/**
 * A load failed with error; wasCanceled tells whether it was given up.
 */
public final class LoadErrorEvent extends KindedEvent {
    public final EventBatch eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEvent(EventBatch eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Every load error event is built with this kind, which KindedEvent stores.
        super(1003);
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }
}
