/*
 * Both callbacks default to doing nothing, so an implementer overrides only the ones it needs.
 */
package app.core;

/**
 * Told the status of a background install or profile step, and its result code.
 */
public interface Listener {

    default void onStatus(String name, int code, String detail) {
    }

    default void logResult(int code, Object data) {
    }
}
