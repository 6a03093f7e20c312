// Stand-in: a document of the Cloud Firestore client, which this build can't reach.
package app.core;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for one stored document of the remote catalogue: its path and its fields. A list
 * query hands out one per item and the last one is the cursor of the next page. The fields turn
 * into the app's item classes with Gson, by field name.
 */
public final class Predicate {
    private static final Gson GSON = new Gson();

    /** The document's fields, or null when no document is stored at the path. */
    public final Map<String, Object> exists;
    public final Node node;
    public final Reference reference;

    public Predicate(String path, Map<String, Object> fields) {
        DocumentKey key = new DocumentKey(path);
        this.exists = fields;
        this.node = new Node(key);
        this.reference = new Reference(key);
    }

    /** The text field of that name, or null when it is missing or not text. */
    public String getString(String field) {
        Object value = exists == null ? null : exists.get(field);
        // A field that is not text gives null here, while Firestore's getString throws for a field
        // that is not a String.
        return value instanceof String ? (String) value : null;
    }

    /** The fields as an object of the given class, or null when no document is stored. */
    public Object toObject(Class cls) {
        if (exists == null) {
            return null;
        }
        // Mapping goes by field name through Gson, so Firestore's @PropertyName annotations and
        // setters are not applied.
        return GSON.fromJson(GSON.toJsonTree(exists), cls);
    }

    /** The item that a list binds for this document: the fields as an object of the class. */
    public Object createView(Class cls) {
        return toObject(cls);
    }

    /** The stored document behind a query result. */
    public static final class Node {
        public final DocumentKey key;

        public Node(DocumentKey key) {
            this.key = key;
        }
    }

    /** Where the document is stored. */
    public static final class Reference {
        public final DocumentKey path;

        public Reference(DocumentKey path) {
            this.path = path;
        }
    }

    /** A slash-separated document path such as "backgrounds/nature/items/id1". */
    public static final class DocumentKey {
        public final String path;

        public DocumentKey(String path) {
            this.path = path;
        }

        /** The document's id: the last part of the path. */
        public String getLastSegment() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** A positive view id derived from the path, the same for the same document. */
        public int toViewId() {
            return path.hashCode() & 0x7fffffff;
        }
    }
}
