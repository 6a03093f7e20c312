/*
 * Bundles four store roles that all point at one FlagStore.
 */
package app.core;

/**
 * Where the ads SDK reads its flags, config, settings and stored values from; all four read each
 * flag's declared default.
 */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder(new FlagStore());
    /**
     * INSTANCE and instance are the same object.
     */
    public static final ConfigHolder INSTANCE = instance;

    public final FlagStore flags;
    public final FlagStore store;
    public final FlagStore settings;
    public final FlagStore config;

    /**
     * Passing one store fills every role, so a value set in flags is visible through store,
     * settings and config.
     */
    public ConfigHolder(FlagStore flags) {
        this.flags = flags;
        this.store = flags;
        this.settings = flags;
        this.config = flags;
    }
}
