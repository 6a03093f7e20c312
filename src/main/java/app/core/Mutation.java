/*
 * Holds a document key and the field values written to it. applyToRemote copies those fields into
 * a document entry along with the acknowledged version.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A local write to the document with the given key: the fields it sets, or a delete when null.
 */
public class Mutation {
    public final DocKey key;
    public final Map<String, Object> values;

    public Mutation(DocKey key, Map<String, Object> values) {
        this.key = key;
        this.values = values;
    }

    /**
     * Applies the acknowledged write to the remote document: its fields become the written ones
     * (cleared for a delete), at the acknowledged version, with no local changes left.
     */
    public void applyToRemote(DocumentEntry document, MutationResult result) {
        // Fields are cleared first, so keys the write leaves out do not survive from the earlier
        // document.
        document.fields.clear();
        if (values != null) {
            document.fields.putAll(values);
        }
        document.version = result.version;
        // A set leaves state 2 and a delete (null values) leaves state 3.
        document.state = values != null ? 2 : 3;
    }
}
