/*
 * Static access to the default app name; getDefault returns that name string itself, typed as
 * Object.
 */
package app.core;

/**
 * Hands out the app's default Firebase app, named as the SDK names it.
 */
public final class DefaultAppProvider {
    /** The name of the default app. */
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private DefaultAppProvider() {
    }

    public static Object getDefault() {
        return DEFAULT_APP_NAME;
    }
}
