/*
 * Holds its sink as a plain Object, fixed at construction.
 */
package app.core;

/** Delivers an adapter to its sink. */
public final class AdapterTask {
    public final Object sink;

    public AdapterTask(Object sink) {
        this.sink = sink;
    }
}
