/*
 * Describes one accessibility action. The first constructor names a framework action by id; the
 * second makes a custom action with id 0 and a command.
 */
package app.core;

/**
 * An accessibility action: its id (a framework action id, or 0 for a custom one), its label
 * (null keeps the default), and the action to run.
 */
public final class AccessibilityActionInfo {
    public final int id;
    public final CharSequence label;
    public final Object action;

    public AccessibilityActionInfo(int id, CharSequence label) {
        this.id = id;
        this.label = label;
        this.action = null;
    }

    public AccessibilityActionInfo(String label, Object action) {
        // Every custom action gets id 0, so two custom actions on one view share the same id.
        this.id = 0;
        this.label = label;
        this.action = action;
    }
}
