/*
 * Pairs a template item's id with its tag group. The group starts equal to the id and may be
 * reassigned, since both fields are public and not final.
 */
package app.core;

/**
 * The template item that the editor opened: its id, and the tag group that the files the user
 * adds to it are recorded under (the id, unless the template names another).
 */
public class EditorItem {
    public String id;
    public String tagGroup;

    public EditorItem(String id) {
        this.id = id;
        this.tagGroup = id;
    }
}
