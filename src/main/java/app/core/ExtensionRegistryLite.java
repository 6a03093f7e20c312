/*
 * Two shared registry instances, a and b, that hold no extensions; the private constructor makes
 * these two the only instances.
 */
package app.core;

/**
 * A registry of message extensions; the messages here have none, so both registries are empty:
 * a is the one for the full runtime and b the one for the lite runtime.
 */
public final class ExtensionRegistryLite {
    public static final ExtensionRegistryLite a = new ExtensionRegistryLite();
    public static final ExtensionRegistryLite b = new ExtensionRegistryLite();

    private ExtensionRegistryLite() {
    }
}
