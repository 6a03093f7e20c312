/*
 * A settings type with only one value, DEFAULT.
 */
package app.core;

/**
 * The settings an API client is made with; {@link #DEFAULT} takes the defaults.
 */
public final class ApiOptions {
    public static final ApiOptions DEFAULT = new ApiOptions();

    /**
     * A private constructor, so DEFAULT is the only instance.
     */
    private ApiOptions() {
    }
}
