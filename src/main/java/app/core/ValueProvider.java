package app.core;

/** Gives a value on demand. */
public interface ValueProvider {

    Object get();
}
