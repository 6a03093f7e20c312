/*
 * Takes a stack trace's elements and returns the array to keep in their place.
 */
package app.core;

/**
 * Shortens a stack trace before it is stored or sent.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
