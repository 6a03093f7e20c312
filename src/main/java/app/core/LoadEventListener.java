package app.core;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCompleted(int windowIndex, EventKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadError(int windowIndex, EventKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadProgress(int windowIndex, EventKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, int loadErrorCount);

    void onLoadStarted(int windowIndex, EventKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, EventKey mediaPeriodId, LoadData mediaLoadData);
}
