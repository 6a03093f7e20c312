/*
 * Holds a mode number and a flag byte, both final and set once.
 */
package app.core;

/**
 * The mode setting of a context client.
 */
public final class ModeConfig {
    public final int mode;
    public final byte flags;

    public ModeConfig(int mode, byte flags) {
        this.mode = mode;
        this.flags = flags;
    }
}
