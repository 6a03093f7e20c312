/*
 * Both defaults lead to createInstance, which throws unless overridden, so overriding
 * createInstance serves both calls.
 */
package app.core;

/**
 * Makes new instances of one type; create() and createInstance() are the same call.
 */
public interface InstanceFactory {

    default Object createInstance() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no instances");
    }

    default Object create() {
        return createInstance();
    }
}
