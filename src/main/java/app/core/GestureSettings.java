/*
 * Reads press timing from ViewConfiguration's static getters, which give the platform's defaults
 * rather than values for a particular context or display.
 */
package app.core;

import android.view.ViewConfiguration;

/**
 * The timeouts of the press gestures, from the platform's view configuration: how long a press
 * must be held to count as a hold, how long a second press may take to come, and how soon after
 * the first release it may come at the earliest.
 */
public final class GestureSettings {

    public long holdTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    public long secondPressTimeout() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    /** The platform's hidden DOUBLE_TAP_MIN_TIME: a second press sooner than this is a bounce. */
    public long secondPressMinTime() {
        // This is a fixed constant of 40 ms because ViewConfiguration has no public getter for
        // this value.
        return 40L;
    }
}
