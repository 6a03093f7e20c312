/*
 * Static wrappers that each forward one call to a newer Android platform API for accessibility
 * nodes, velocity tracking, fling limits or text line height; the class also holds a weak map of
 * view animators. Callers need to check the device's API level first, since these platform methods
 * are missing on older releases.
 */
package app.core;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.WeakHashMap;

public abstract class ViewHelpers {
    /** The running property animators of views, keyed weakly by view. */
    public static final WeakHashMap animatorMap = new WeakHashMap();

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * The tracker must already have computed its velocity with computeCurrentVelocity; the result
     * is for the given motion axis.
     */
    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    /**
     * Returns the fling limit, in pixels per second, scaled for the specific input device, source
     * and axis.
     */
    public static int getMaximumFlingVelocity(ViewConfiguration viewConfiguration, int deviceId, int source, int axis) {
        return viewConfiguration.getScaledMaximumFlingVelocity(deviceId, source, axis);
    }

    public static int getMinimumFlingVelocity(ViewConfiguration viewConfiguration, int deviceId, int source, int axis) {
        return viewConfiguration.getScaledMinimumFlingVelocity(deviceId, source, axis);
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    /**
     * The int argument goes to the unit parameter of TextView.setLineHeight, and the float is the
     * height in that unit.
     */
    public static void setLineHeight(TextView textView, int m11, float lineHeight) {
        textView.setLineHeight(m11, lineHeight);
    }
}
