/*
 * Builds, once at class load, a shared map-entry template pairing string keys with message values
 * that default to ConfigMessage's default instance.
 */
package app.core;

public abstract class DefaultConfig {
    public static final MapEntryTemplate defaultEntry;

    static {
        StringWireKind keyKind = WireKind.STRING;
        MessageWireKind valueKind = WireKind.MESSAGE;
        ConfigMessage defaultValue = ConfigMessage.getDefaultInstance();
        defaultEntry = new MapEntryTemplate(keyKind, valueKind, defaultValue);
    }
}
