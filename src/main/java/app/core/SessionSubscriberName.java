/*
 * Enumerates the named kinds of session subscriber; one constant is defined.
 */
package app.core;

/**
 * The session subscribers by name.
 */
public enum SessionSubscriberName {
    CRASHLYTICS
}
