/*
 * Keeps a copy-on-write pair of fields. While built is true, instance counts as shared, and the
 * first ensureMutable call after that swaps in a private copy.
 */
package app.core;

/**
 * Builder of a lite protocol-buffer message: it starts from the message class's default instance,
 * edits a private copy ({@link #ensureMutable} makes one before each change) and hands the
 * message out with {@link #build}. After build the next change works on a new copy, so a built
 * message never changes.
 */
public abstract class BaseWrapper {
    public final BuilderBase defaultInstance;
    public BuilderBase instance;
    /**
     * Starts true, so the first change copies even the default instance rather than editing it.
     */
    private boolean built = true;

    public BaseWrapper(BuilderBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    /** Makes instance a copy that this builder alone may change. */
    public final void ensureMutable() {
        if (built) {
            // For the default instance, newMutableInstance makes a fresh message; any other
            // instance is copied.
            instance = instance == defaultInstance ? defaultInstance.newMutableInstance() : instance.copy();
            built = false;
        }
    }

    /** The message as built so far; later changes do not touch it. */
    public final BuilderBase build() {
        built = true;
        return instance;
    }
}
