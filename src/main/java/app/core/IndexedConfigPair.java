/*
 * Immutable holder that groups a config value, its source and an integer index.
 */
package app.core;

public final class IndexedConfigPair {
    public final ConfigValue config;
    public final ConfigSource source;
    public final int index;

    public IndexedConfigPair(ConfigValue config, ConfigSource source, int index) {
        this.config = config;
        this.source = source;
        this.index = index;
    }
}
