/*
 * Immutable wrapper around a single string value, fixed at construction.
 */
package app.core;

/** The content part of a request. */
public class ContentSpec {
    public final String value;

    public ContentSpec(String value) {
        this.value = value;
    }
}
