/*
 * Keeps a per-view map of accessibility actions and installs one delegate on each view that has
 * actions. The delegate publishes the actions to services when the node info is built. When a
 * service performs an action by id, a Runnable command runs and the call returns true. Any other
 * action goes to the default handling.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Adds and removes the accessibility actions of a view (such as a pager's page left and right).
 * Each action keeps the command that runs when a service performs it; a Runnable command is run.
 */
public final class AccessibilityViewHelper {
    /**
     * Weak keys, so a view that is no longer used elsewhere can be collected with its actions.
     * Each value maps an action id to a two-item array: the AccessibilityActionInfo, then its
     * command.
     */
    private static final WeakHashMap<View, Map<Integer, Object[]>> actions = new WeakHashMap<>();

    private AccessibilityViewHelper() {
    }

    public static void removeAction(View view, int actionId) {
        Map<Integer, Object[]> map = actions.get(view);
        if (map != null) {
            // The delegate stays installed even when the map becomes empty; it then adds no
            // actions.
            map.remove(actionId);
        }
    }

    /** Puts the action on the view in place of any with the same id. */
    public static void replaceAction(View view, AccessibilityActionInfo action, Object command) {
        Map<Integer, Object[]> map = actions.get(view);
        // The delegate is set only when a view gets its first action. A LinkedHashMap keeps
        // insertion order, and that is the order in which the actions are published.
        if (map == null) {
            map = new LinkedHashMap<>();
            actions.put(view, map);
            view.setAccessibilityDelegate(new Delegate());
        }
        // Putting an existing id replaces the entry but keeps its place in the order. Since custom
        // actions all use id 0, a second custom action replaces the first.
        map.put(action.id, new Object[]{action, command});
    }

    /** Tells accessibility services that the view's state changed. */
    public static void notifyStateChanged(View view, int changeTypes) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        // No event is sent when there is no manager, when accessibility is off, or when the view
        // has no parent.
        if (manager != null && manager.isEnabled() && view.getParent() != null) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeTypes);
            view.sendAccessibilityEventUnchecked(event);
        }
    }

    private static final class Delegate extends View.AccessibilityDelegate {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            Map<Integer, Object[]> map = actions.get(host);
            if (map == null) {
                return;
            }
            for (Object[] entry : map.values()) {
                AccessibilityActionInfo action = (AccessibilityActionInfo) entry[0];
                // Each entry becomes a framework AccessibilityAction with the stored id and label.
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(action.id, action.label));
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            Map<Integer, Object[]> map = actions.get(host);
            Object[] entry = map != null ? map.get(action) : null;
            // Only a Runnable command is handled here; other commands, and ids not in the map, go
            // to the default handling.
            if (entry != null && entry[1] instanceof Runnable) {
                ((Runnable) entry[1]).run();
                return true;
            }
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
