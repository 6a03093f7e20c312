/*
 * Callbacks for one load's lifecycle: started, progress with an error count, completed, and error
 * with the IOException and a cancel flag. Each callback carries a window index and period id, and
 * onUpstreamDiscarded receives media data without load info.
 */
package app.core;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCompleted(int windowIndex, EventKey mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, EventKey mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadProgress(int windowIndex, EventKey mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int loadErrorCount);

    void onLoadStarted(int windowIndex, EventKey mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, EventKey mediaPeriodId, MediaLoadData mediaLoadData);
}
