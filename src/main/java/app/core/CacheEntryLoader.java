package app.core;

/**
 * Loads the entry of a shared cache for a key that the cache does not hold yet.
 */
public class CacheEntryLoader {
}
