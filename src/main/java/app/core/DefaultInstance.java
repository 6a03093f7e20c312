/*
 * A singleton with a private constructor; value is its only instance and is compared by identity.
 */
package app.core;

/**
 * The default instance that a component factory hands out when nothing else is configured. A single shared instance.
 */
public final class DefaultInstance {
    public static final DefaultInstance value = new DefaultInstance();

    private DefaultInstance() {
    }
}
