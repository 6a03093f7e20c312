package app.core;

/**
 * The session subscribers by name.
 */
public enum rb6 {
    CRASHLYTICS
}
