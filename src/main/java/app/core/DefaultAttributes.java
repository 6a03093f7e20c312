/*
 * A singleton with a private constructor, so INSTANCE is the only one and it can be compared by
 * identity.
 */
package app.core;

/**
 * The shared marker of a holder that was built without attributes of its own.
 */
public final class DefaultAttributes {
    public static final DefaultAttributes INSTANCE = new DefaultAttributes();

    private DefaultAttributes() {
    }
}
