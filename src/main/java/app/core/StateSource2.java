/*
 * Declares get, with current as a plain alias of it.
 */
package app.core;

/**
 * A value that is made when it is first asked for and then kept.
 */
public interface StateSource2 {

    Object get();

    /** The same as {@link #get()}. */
    default Object current() {
        // A plain alias, so implementations override only get.
        return get();
    }
}
