/*
 * Two-outcome callback of an ad query-info request.
 */
package app.core;

/**
 * Receives the query info of an ad request, or the reason it could not be made.
 */
public interface QueryInfoListener {
    void onFailure(String message);

    void onSuccess(Object queryInfo);
}
