/*
 * Implementers supply test alone; apply needs no override.
 */
package app.core;

/**
 * A function of one argument; apply is the same call as test.
 */
public interface UnaryFunction {
    Object test(Object arg);

    default Object apply(Object arg) {
        return test(arg);
    }
}
