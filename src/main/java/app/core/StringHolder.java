/*
 * Immutable holder for a single string set at construction.
 */
package app.core;

public final class StringHolder {
    public final String value;

    public StringHolder(String str) {
        this.value = str;
    }
}
