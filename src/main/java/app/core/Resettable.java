package app.core;

/**
 * Hands out the object it provides.
 */
public interface Resettable {

    default Object get() {
        throw new UnsupportedOperationException(getClass().getName() + " provides nothing");
    }
}
