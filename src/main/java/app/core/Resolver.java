package app.core;

/**
 * Marks a helper that resolves a value on demand, such as a lookup's fallback.
 */
public interface Resolver {
}
