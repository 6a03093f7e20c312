// Stand-in for the ad request mapping of Google Mobile Ads: the ads service can't be reached from
// this build.
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Turns the app's ad request into the parcel the ads service takes.
 */
public final class AdRequestMapper {
    /** The default timeout of an ad request, in milliseconds. */
    public static final int HTTP_TIMEOUT_MILLIS = 60000;

    private AdRequestMapper() {
    }

    public static AdRequestParcel toParcel(Context context, AdRequestParams request) {
        return new AdRequestParcel(8, -1L, request.extras, -1, new ArrayList(request.keywords), false, -1, false, null, null, null, null,
                new Bundle(), new Bundle(), new ArrayList(), null, context.getPackageName(), false, null, -1, null, new ArrayList(),
                HTTP_TIMEOUT_MILLIS, null, 0, request.requestTime, 0L);
    }
}
