/*
 * Callers get a PendingResult for each lookup instead of the value itself.
 */
package app.core;

/** The app installation's id and auth token, each delivered as a pending result. */
public interface InstallationsApi {
    PendingResult getId();

    PendingResult getToken();
}
