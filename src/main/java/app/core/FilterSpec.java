/*
 * Immutable wrapper of one string, stored as given when constructed.
 */
package app.core;

/** The filter part of a request. */
public class FilterSpec {
    public final String value;

    public FilterSpec(String value) {
        this.value = value;
    }
}
