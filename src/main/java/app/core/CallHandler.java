/*
 * Single callback through which a finished call hands its CallResult on.
 */
package app.core;

/**
 * Handles the result of a call.
 */
public interface CallHandler {
    void handle(CallResult result);
}
