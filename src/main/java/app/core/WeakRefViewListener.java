/*
 * Narrows the referent to a View; the weak handling of the holder applies unchanged.
 */
package app.core;

import android.view.View;

/**
 * A view listener that holds its view only weakly.
 */
public class WeakRefViewListener extends WeakRefHolder {
    public WeakRefViewListener(View view) {
        super(view);
    }
}
