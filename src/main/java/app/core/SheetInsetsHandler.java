/*
 * Holds the BottomSheetBehavior to fit, and a flag, fixed at construction, that says whether
 * gesture insets are handled too.
 */
package app.core;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Fits a bottom sheet to the window insets; gesture insets are handled when asked for. */
public class SheetInsetsHandler {
    public final BottomSheetBehavior behavior;
    public final boolean handleGestureInsets;

    public SheetInsetsHandler(BottomSheetBehavior behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
