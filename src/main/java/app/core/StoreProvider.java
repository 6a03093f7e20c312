/*
 * Supplies a store object untyped, so callers cast it themselves.
 */
package app.core;

/** Hands out a store. */
public interface StoreProvider {
    Object get();
}
