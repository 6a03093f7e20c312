/*
 * Image target that passes a loaded drawable to the holder's listener. On failure it re-issues the
 * same request into a new target that shares the holder. The retry count lives on the shared
 * holder, so it persists across the chain of targets. Failure is reported only after the retries
 * are used up.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class RetryingImageTarget extends ViewImageTarget {

    public final ImageLoadHolder holder;
    public final ImageRequest request;

    public RetryingImageTarget(ImageView imgProduct, ImageLoadHolder holder, ImageRequest request) {
        super(imgProduct, 1);
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onResourceReady(Object obj, TransitionInfo transition) {
        Drawable drawable = (Drawable) obj;
        super.onResourceReady(drawable, transition);

        ImageLoadHolder loadHolder = this.holder;
        ImageLoadListener tracker = loadHolder.listener;
        // With no listener set, a new DefaultLoadListener(16) is built on each call and is not
        // stored.
        if (tracker == null) {
            tracker = new DefaultLoadListener(16);
        }
        tracker.onLoaded(loadHolder.imageView, drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        ImageLoadHolder loadHolder = this.holder;
        ImageView imgProduct = (ImageView) loadHolder.imageView;
        // Trace: failures at counts 0, 1 and 2 retry and raise the count to 3. The next failure
        // falls through, so there are four attempts in all.
        int i = loadHolder.retryCount;
        // Retry the request up to three times before reporting the failure.
        if (i < 3) {
            int i2 = i + 1;
            loadHolder.retryCount = i2;

            ImageRequest imageRequest = this.request;
            // Results are delivered on the main-thread callback executor.
            imageRequest.into(new RetryingImageTarget(imgProduct, loadHolder, imageRequest), null, imageRequest, CallbackExecutors.mainThread);
            // Returning here skips the failure report for intermediate attempts.
            return;
        }

        super.onLoadFailed(drawable);

        ImageLoadListener tracker2 = loadHolder.listener;
        if (tracker2 == null) {
            tracker2 = new DefaultLoadListener(16);
        }
        tracker2.onFailed(imgProduct, drawable);
    }
}
