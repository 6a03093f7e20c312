/*
 * A mutable holder for one long, starting at 0.
 */
package app.core;

/** A mutable long. */
public class LongBox {
    public long value;
}
