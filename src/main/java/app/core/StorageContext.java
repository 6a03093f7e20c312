/*
 * Static helpers that share no state. wrap and minSdkVersion read platform values, and create
 * builds an empty MediaCodec crypto pattern. The report methods wrap an HTTP outcome in a Result
 * for a ResultHandler, and resumeWithResponse picks success or error from the response status.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.MediaCodec;

import androidx.core.content.ContextCompat;

/**
 * Small platform helpers: a device-protected storage context, an app's minimum SDK, an empty
 * encryption pattern, and handing the outcome of an HTTP call to the side that waits for it.
 */
public final class StorageContext {
    private StorageContext() {
    }

    /** The device-protected storage form of context (readable before the user unlocks). */
    public static Context wrap(Context context) {
        // ContextCompat returns null below API 24, where device-protected storage does not exist,
        // so the original context is used in that case.
        Context protectedContext = ContextCompat.createDeviceProtectedStorageContext(context);
        return protectedContext != null ? protectedContext : context;
    }

    /** The minimum SDK version the app declares (API 24 and above). */
    public static int minSdkVersion(ApplicationInfo info) {
        // ApplicationInfo.minSdkVersion exists only from API 24.
        return info.minSdkVersion;
    }

    /** An encryption pattern with no encrypted and no skipped blocks. */
    public static Object create() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /** The call answered with body. */
    public static void reportSuccess(ResultHandler handler, Object body) {
        // Each Result carries exactly one of body or error; the other is null.
        handler.handleResult(new Result(body, null));
    }

    /** The call answered with an error status, wrapped in error. */
    public static void reportError(ResultHandler handler, Throwable error) {
        handler.handleResult(new Result(null, error));
    }

    /** The call failed before it was answered. */
    public static void reportFailure(ResultHandler handler, Throwable error) {
        // Builds the same Result as reportError; only the caller's path tells the two apart.
        handler.handleResult(new Result(null, error));
    }

    /** Hands on the call's answer: its body on a success status, else the error that wraps it. */
    public static void resumeWithResponse(ResultHandler handler, Response response) {
        // A non-success response becomes an IllegalStateFailure holding the whole response, which
        // is sent through reportError.
        if (response.status.isSuccessful()) {
            reportSuccess(handler, response.body);
        } else {
            reportError(handler, new IllegalStateFailure(response));
        }
    }
}
