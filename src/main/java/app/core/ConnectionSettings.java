package app.core;

/**
 * The filter settings that a style slot carries over from the slot it replaces; the song card
 * sheet hands them on unchanged.
 */
public final class ConnectionSettings {
}
