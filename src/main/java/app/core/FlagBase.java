/*
 * Base class holding one enabled flag, fixed at construction.
 */
package app.core;

public abstract class FlagBase {
    public final boolean enabled;

    public FlagBase(boolean enabled) {
        this.enabled = enabled;
    }
}
