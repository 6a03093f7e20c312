package app.core;

/**
 * Observes a value source under a tag and remembers the last value it was given.
 */
public abstract class ValueObserver {
    public Object tag;
    public Object lastValue;

    public abstract void onChanged(Object tag, Object value);
}
