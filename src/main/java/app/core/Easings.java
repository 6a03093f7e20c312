package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The easings of the app's animations.
 */
public final class Easings {

    /** Scroll steps move at an even speed. */
    public static final TimeInterpolator SCROLL = new LinearInterpolator();

    private Easings() {
    }
}
