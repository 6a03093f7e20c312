/*
 * A callback given the integer answer of an override request.
 */
package app.core;

/**
 * Told the answer of a billing override request (0 when there is none).
 */
public interface OverrideCallback {
    void onResult(int result);
}
