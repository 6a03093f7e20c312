/*
 * Only the package name is recorded here; ReviewRequestTask uses it together with LOGGER.
 */
package app.core;

import android.content.Context;

/**
 * Stand-in for the store's in-app review manager: the store's review service can't be reached
 * here, so no service client is bound and every review request fails with the "Play Store not
 * found" error.
 */
public class ReviewManagerCore {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");
    public final String packageName;
    /** The bound review service; null, as no store is installed. */
    public final ReviewServiceClient serviceClient;

    public ReviewManagerCore(Context context) {
        this.packageName = context.getPackageName();
        this.serviceClient = null;
    }
}
