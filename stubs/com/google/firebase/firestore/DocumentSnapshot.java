// Stand-in for a Cloud Firestore document (the Firestore service can't be reached from this
// build).
package com.google.firebase.firestore;

import java.util.Map;

import com.google.common.primitives.Primitives;

/**
 * One document: its id and its fields.
 */
public final class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getId() {
        // The id is read from an "id" field of the data, while in Firestore it comes from the
        // document's path.
        return (String) fields.get("id");
    }

    public Object get(String field) {
        return fields.get(field);
    }

    public String getString(String field) {
        Object value = fields.get(field);
        return value instanceof String ? (String) value : null;
    }

    /** The field as a Long, or null when it is missing or not a number. */
    public Long getLong(String field) {
        Object value = fields.get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /** The field when it is of the given type (a primitive type stands for its boxed one), else null. */
    public Object getTyped(Class<?> type, String field) {
        Object value = fields.get(field);
        return Primitives.wrap(type).isInstance(value) ? value : null;
    }

    public Map<String, Object> getData() {
        return fields;
    }
}
