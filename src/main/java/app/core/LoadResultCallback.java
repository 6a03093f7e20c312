/*
 * Reports a paged load's outcome through onResult, or through onError with the exception that
 * stopped it.
 */
package app.core;

/**
 * Told how a paged load ended: the {@link LoadResult} it brought, or the error that stopped it.
 */
public interface LoadResultCallback {
    void onResult(LoadResult result);

    void onError(Exception error);
}
