/*
 * Immutable wrapper of an int role number; no range is checked.
 */
package app.core;

/** The accessibility role of an element (button, checkbox, tab...), as its role number. */
public final class SemanticsRole {
    public final int value;

    public SemanticsRole(int value) {
        this.value = value;
    }
}
