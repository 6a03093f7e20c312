/*
 * Holds the one level value of a context client.
 */
package app.core;

/**
 * The level setting of a context client.
 */
public final class LevelConfig {
    public final int level;

    public LevelConfig(int level) {
        this.level = level;
    }
}
