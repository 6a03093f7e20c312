// Stand-in for the Google Mobile Ads app-open ad loader: the ads service can't be reached here,
// so every load ends, on the main thread, in the callback's "no fill" failure.
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads an app-open ad for an ad unit and reports the outcome to the callback.
 */
public class RequestLoader {
    /** The error code the ads service gives when it has no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, Object request, final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadFailed(new LoadError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads", null, null));
            }
        });
    }
}
