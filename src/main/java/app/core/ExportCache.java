/*
 * Callback with a success path carrying the written file's path and a failure path carrying the
 * exception.
 */
package app.core;

/**
 * Told where a rendered status was written, or why writing it failed.
 */
public interface ExportCache {
    void onSuccess(String path);

    void onFailure(Exception error);
}
