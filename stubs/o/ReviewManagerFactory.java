// Stand-in for the store's review manager factory (no store service here).
package o;

import android.content.Context;

/**
 * Makes the in-app review manager.
 */
public final class q81 {

    private q81() {
    }

    public static p81 create(Context context) {
        return new p81();
    }
}
