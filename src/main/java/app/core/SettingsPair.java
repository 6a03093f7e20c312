package app.core;

/**
 * Immutable pairing of an ExtrasHolder with a SettingsEntry, both fixed by the constructor.
 */
public final class SettingsPair {
    public final ExtrasHolder primary;
    public final SettingsEntry secondary;

    public SettingsPair(ExtrasHolder extrasHolder, SettingsEntry settingsEntry) {
        this.primary = extrasHolder;
        this.secondary = settingsEntry;
    }
}
