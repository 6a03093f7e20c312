/*
 * Base type for a local change, carrying only the key of the document it targets.
 */
package app.core;

/**
 * A pending local change to the document with the given key.
 */
public class DocMutation {
    public final DocKey key;

    public DocMutation(DocKey key) {
        this.key = key;
    }
}
