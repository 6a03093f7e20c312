/*
 * Gives listeners the insets as a WindowInsetsHolder instead of the framework type, once per call.
 */
package app.core;

import android.view.View;

/** Told the window insets that reach a view; returns the insets to pass on. */
public interface InsetsHolderListener {

    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
