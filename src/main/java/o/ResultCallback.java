/*
 * Has a single abstract method, so a lambda can implement it.
 */
package o;

/**
 * Told of a value once it is known.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
