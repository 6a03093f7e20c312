/*
 * Holds an enabled flag and a pair of configured values, made once and exposed through getters.
 */
package app.core;

/**
 * Where a component reads its settings: whether it is enabled, and the primary and secondary
 * values it was configured with.
 */
public class SettingsSource {

    /** The two configured values. */
    public static final class Settings {
        private final Object primary;
        private final Object secondary;

        public Settings(Object primary, Object secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        public Object getPrimary() {
            return primary;
        }

        public Object getSecondary() {
            return secondary;
        }
    }

    /**
     * Fixed at construction; nothing here changes it later.
     */
    private final boolean enabled;
    private final Settings settings;

    public SettingsSource(boolean enabled, Object primary, Object secondary) {
        this.enabled = enabled;
        // The pair is built once here, so getSettings returns the same object on every call.
        this.settings = new Settings(primary, secondary);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Settings getSettings() {
        return settings;
    }
}
