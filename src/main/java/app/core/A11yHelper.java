/*
 * Looks up the accessibility manager of the given context once, in the constructor, and keeps it
 * in a public final field for callers to query.
 */
package app.core;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * The system accessibility manager of a context, asked for how long timed content stays shown.
 */
public final class A11yHelper {
    public final AccessibilityManager manager;

    public A11yHelper(Context context) {
        this.manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
