/*
 * Wraps one value that is given at construction.
 */
package app.core;

/**
 * Holds the data that a layout node carries; value() hands it out.
 */
public class NodeHolder {
    /**
     * Final, so the held data never changes after construction.
     */
    private final Object value;

    public NodeHolder(Object value) {
        this.value = value;
    }

    /** The data the node carries, or null when it has none. */
    public Object value() {
        return value;
    }
}
