/*
 * Interface pairing a value supplier with a predicate over candidate objects.
 */
package app.core;

public interface ValueSource2 {
    Object provide();

    boolean accepts(Object obj);
}
