// Stand-in for the store's review manager factory (no store service here).
package o;

import android.content.Context;

/**
 * Makes the in-app review manager.
 */
public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
