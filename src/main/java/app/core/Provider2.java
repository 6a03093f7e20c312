/*
 * One-method value source; ProviderMap and ProviderSet call get on each of their members.
 */
package app.core;

/**
 * Supplies one value on request; a memoizing supplier wraps another one and asks it once.
 */
public interface Provider2 {

    Object get();
}
