/*
 * Receives the outcome of a font load, either its result or its failure.
 */
package app.core;

/** Told whether a font loaded. */
public interface LoaderCallback {
    void onLoaded(Object result);

    void onFailed(Throwable failure);
}
