package app.core;

/**
 * A source whose current value, {@code x1()}, its waiters are handed.
 */
public abstract class CurrentValueSource {

    /** The current value of this source. */
    public abstract Object x1();
}
