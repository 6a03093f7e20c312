// Stand-in for a Cloud Firestore document (the Firestore service can't be reached from this
// build).
package com.google.firebase.firestore;

import java.util.Map;

/**
 * One document: its id and its fields.
 */
public final class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getId() {
        return (String) fields.get("id");
    }

    public Object get(String field) {
        return fields.get(field);
    }

    public String getString(String field) {
        Object value = fields.get(field);
        return value instanceof String ? (String) value : null;
    }

    public Map<String, Object> getData() {
        return fields;
    }
}
