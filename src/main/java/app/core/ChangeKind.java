/*
 * Enumerates five kinds of change, from none to a reset.
 */
package app.core;

public enum ChangeKind {
    NoChange, Added, Removed, Current, Reset
}
