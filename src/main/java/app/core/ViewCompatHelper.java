/*
 * A static pass-through to ViewCompat for the screens' inset handling.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Window inset helpers of the screens.
 */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** Sets the listener that receives the window insets of view. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // Passing null removes a listener set earlier.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
