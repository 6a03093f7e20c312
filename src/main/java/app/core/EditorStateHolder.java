/*
 * Pairs an EditorState with a raw HashMap; both final fields are set once in the constructor.
 */
package app.core;

import java.util.HashMap;

public final class EditorStateHolder {
    public final EditorState state;
    public final HashMap values;

    public EditorStateHolder(EditorState state, HashMap values) {
        this.state = state;
        this.values = values;
    }
}
