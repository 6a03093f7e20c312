/*
 * postResponse hands over the request, its response and a follow-up together in one call.
 */
package app.core;

/**
 * Hands responses of the request queue to their requests, then runs an optional follow-up.
 */
public interface ResponseDelivery {
    void postResponse(QueuedRequest request, QueuedResponse response, Runnable followUp);
}
