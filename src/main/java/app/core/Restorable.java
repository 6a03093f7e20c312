package app.core;

/**
 * Marks a callback holder whose state the app may restore.
 */
public interface Restorable {
}
