/*
 * Has a single constant, so every failure carries the same code.
 */
package app.core;

/**
 * Why a call to a backend service failed; UNAVAILABLE means the service could not be reached, as
 * when the device is offline.
 */
public enum ServiceErrorCode {
    UNAVAILABLE
}
