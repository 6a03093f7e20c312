/*
 * Hides a view with GONE, so it also gives up its layout space; a null view is ignored.
 */
package app.core;

import android.view.View;

/** Shows and hides views, ignoring missing ones. */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /** Makes the view GONE when it exists. */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
