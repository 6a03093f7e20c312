/*
 * Receives either the loaded metadata or the failure.
 */
package app.core;

/**
 * Told how loading the emoji metadata ended.
 */
public interface MetadataLoadCallback {

    void onLoaded(DataRepository metadata);

    void onFailed(Throwable error);
}
