/*
 * A singleton whose three getters return constant defaults for every key, since they take no key
 * at all.
 */
package app.core;

/**
 * The value a remote config key has when nothing else set it: false, 0 or the empty string.
 */
public final class DefaultValues {
    public static final DefaultValues INSTANCE = new DefaultValues();

    private DefaultValues() {
    }

    public boolean booleanValue() {
        return false;
    }

    public long longValue() {
        return 0L;
    }

    public String stringValue() {
        return "";
    }
}
