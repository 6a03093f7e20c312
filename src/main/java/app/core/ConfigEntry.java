/*
 * Immutable config entry: an id, a ConfigMode saying whether the value is the default or remote
 * one, and an on flag.
 */
package app.core;

/**
 * One configuration entry: its numeric id, where its value comes from and whether it is on.
 */
public final class ConfigEntry {
    public final int id;
    public final ConfigMode mode;
    public final boolean enabled;

    public ConfigEntry(int id, ConfigMode mode, boolean enabled) {
        this.id = id;
        this.mode = mode;
        this.enabled = enabled;
    }
}
