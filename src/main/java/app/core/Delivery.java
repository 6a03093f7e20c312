/*
 * An immutable pair with both fields typed as Object, so callers cast them back.
 */
package app.core;

/**
 * A change handed to an editor: the editor state it belongs to and the change itself.
 */
public final class Delivery {
    public final Object editor;
    public final Object update;

    public Delivery(Object editor, Object update) {
        this.editor = editor;
        this.update = update;
    }
}
