/*
 * Makes values on demand; get is an alias that calls create.
 */
package app.core;

/**
 * Makes a value on request; callers may ask for it as get or create.
 */
public interface Supplier3 {

    Object create();

    default Object get() {
        return create();
    }
}
