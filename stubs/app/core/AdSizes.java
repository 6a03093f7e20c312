// Stand-in for the Google Mobile Ads banner sizes: the anchored adaptive size is computed here
// from the width alone.
package app.core;

import android.content.Context;
import android.util.Size;

/**
 * Banner sizes in dp.
 */
public final class AdSizes {

    private AdSizes() {
    }

    /** An anchored banner of the given width: a sixth of it high, from 50 to 90 dp. */
    public static Size anchoredAdaptive(Context context, int widthDp) {
        int height = Math.max(50, Math.min(90, widthDp / 6));
        return new Size(widthDp, height);
    }
}
