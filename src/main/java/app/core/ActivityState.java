/*
 * A mutable holder for the current state entry; null means there is none.
 */
package app.core;

/** What the editor activity keeps about the project being edited: its current entry, if any. */
public final class ActivityState {
    public StateEntry entry;
}
