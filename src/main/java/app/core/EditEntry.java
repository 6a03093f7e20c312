package app.core;

/**
 * The user asked to edit a project of the list: RENAME opens the rename dialog for the project
 * name (an id) with its current label extra; DELETE opens the delete dialog for it.
 */
public final class EditEntry extends ProjectEvent {
    /** What is edited. */
    public enum Mode {
        RENAME,
        DELETE
    }

    public final String name;
    public final String extra;
    public final Mode mode;

    public EditEntry(String name, String extra, Mode mode) {
        this.name = name;
        this.extra = extra;
        this.mode = mode;
    }
}
