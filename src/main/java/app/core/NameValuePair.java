/*
 * Immutable pair of a name string and a value string.
 */
package app.core;

/**
 * A resolved name with its value.
 */
public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
