/*
 * Objects come back through release; get returns Object, so callers cast.
 */
package app.core;

/**
 * Hands out reusable objects of at least a size, and takes them back once their user is done.
 */
public interface Pool {
    Object get(int size);

    void release(Object value);
}
