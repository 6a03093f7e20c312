/*
 * get returns the declared default for either key type, so results never change at run time;
 * isEnabled is get under another name.
 */
package app.core;

/**
 * The ads SDK's flag values. No flag service is reachable here, so each flag reads as the default
 * it was declared with.
 */
public final class FlagStore {

    public final Object get(BooleanFlag flag) {
        return flag.defaultValue;
    }

    /** A string flag has its default value too. */
    public final Object get(FlagKey flag) {
        return flag.defaultValue;
    }

    public final Object isEnabled(BooleanFlag flag) {
        return get(flag);
    }
}
