/*
 * Declares many unrelated callbacks in one interface, so a single implementation can take any of
 * them while each caller uses only the method for its own job. The methods share no state and need
 * no call order.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

/**
 * The callbacks of the small jobs that TaskWrapper runs: a player's preparation and segment
 * loads, a task handed to a dispatcher, a page of photos or its failure, a bottom sheet's slide
 * and expansion, a delivered value or error, a changed range and a bitmap transcode.
 */
public interface Parcelable2 {
    void onPrepared();

    void onSegmentLoaded();

    void submitTask(TimedException timedException);

    void onPhotosLoaded(ArrayList list, Predicate loadMoreToken, boolean last);

    void onLoadFailed(Exception e);

    void onSlide(float offset);

    void onProgress(long position, boolean done);

    boolean expandSheet(View view);

    void deliver(Object value);

    void reportError(Throwable error);

    void onRangeChanged(int start, int count);

    Resource2 transcode(Resource2 resource, EncodeOptions options);
}
