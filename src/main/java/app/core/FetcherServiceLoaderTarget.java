/*
 * A three-method service interface, generic in the data type that type() names.
 */
package app.core;

/**
 * A fetcher that the image loader finds as a service: the factory it makes, the type of data it
 * fetches and its priority (higher goes first). Factory and type are null when it has none.
 */
public interface FetcherServiceLoaderTarget<T> {
    Object factory();

    Class<T> type();

    int priority();
}
