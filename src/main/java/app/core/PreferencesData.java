/*
 * Carries only the failed flag; the values themselves are not part of this object.
 */
package app.core;

/**
 * The stored session data as collectors receive it; failed says that it could not be read and
 * holds no values.
 */
public final class PreferencesData {

    public final boolean failed;

    public PreferencesData(boolean failed) {
        this.failed = failed;
    }
}
