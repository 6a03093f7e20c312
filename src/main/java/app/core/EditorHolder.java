/*
 * Stores one target under three names, editor, host and owner, all set to the same object, so each
 * role reads the field it expects. The kind tells the roles apart, and holder is the only field
 * that can change after construction.
 */
package app.core;

/**
 * A small holder that one class serves in several places, telling the roles apart by
 * {@code kind}: the target it was made with (the editor, the host activity or the toolbar's owner,
 * read under those three names) and, for a snackbar's behavior, the snackbar's manager callback.
 */
public final class EditorHolder {
    public final int kind;
    public final Object editor;
    public final Object host;
    public final Object owner;
    public Object holder;

    public EditorHolder(int kind, Object target) {
        this.kind = kind;
        this.editor = target;
        this.host = target;
        this.owner = target;
    }
}
