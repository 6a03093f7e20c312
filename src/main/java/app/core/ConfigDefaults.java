package app.core;

public abstract class ConfigDefaults {
    /**
     * Shared default entry with mode DEFAULT and the flag off.
     */
    public static final ConfigEntry DEFAULT_ENTRY = new ConfigEntry(-1759434350, ConfigMode.DEFAULT, false);

    /**
     * The camera's default frame rate choice: the camera keeps its own.
     */
    public static final ConfigDefaults FRAME_RATE = new ConfigDefaults() {
    };

    /**
     * The default choice where nothing else is set.
     */
    public static final ConfigDefaults value = new ConfigDefaults() {
    };
}
