/*
 * Both defaults leave values alone: every value counts as valid, and the frame array is returned
 * unchanged.
 */
package app.core;

/**
 * Checks stored values and trims the stack traces of reported errors.
 */
public interface Serializer {

    default boolean isValid(Object value) {
        return true;
    }

    default StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] frames) {
        return frames;
    }
}
