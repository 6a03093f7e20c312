/*
 * Lets visibility checks read child views by index, each view's left and right offsets, and the
 * ends of the usable range.
 */
package app.core;

import android.view.View;

/** The bounds of a list's children for visibility checks. */
public interface BoundsCallback {
    int computeLeftOffset(View view);

    /** The start of the usable range. */
    int getItemCount();

    /** The end of the usable range. */
    int getRemainingSpace();

    View getViewAt(int index);

    int computeRightOffset(View view);
}
