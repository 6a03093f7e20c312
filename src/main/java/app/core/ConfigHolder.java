package app.core;

/**
 * Where the ads SDK reads its flags, settings and stored values from; all three read each flag's
 * declared default.
 */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder(new FlagStore());

    public final FlagStore flags;
    public final FlagStore store;
    public final FlagStore settings;

    public ConfigHolder(FlagStore flags) {
        this.flags = flags;
        this.store = flags;
        this.settings = flags;
    }
}
