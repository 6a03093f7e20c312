/*
 * Keeps its sink as an untyped object, fixed at construction.
 */
package app.core;

/**
 * Passes text on to its sink.
 */
public class TextRelay {
    public final Object sink;

    public TextRelay(Object sink) {
        this.sink = sink;
    }
}
