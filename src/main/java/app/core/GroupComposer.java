/*
 * Adds primitive-named wrappers that pass the value straight to the inherited changed method and
 * return its answer.
 */
package app.core;

/**
 * The composer of the lazy layouts, a {@link UiComposer} that also compares primitive values.
 */
public class GroupComposer extends UiComposer {

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public boolean changedInt(int value) {
        return changed(value);
    }
}
