/*
 * A changeable holder of a single tag group string, which may be reassigned after construction.
 */
package app.core;

/** The project entry being edited: the tag group that its imported media files are filed under. */
public final class StateEntry {
    public String tagGroup;

    public StateEntry(String tagGroup) {
        this.tagGroup = tagGroup;
    }
}
