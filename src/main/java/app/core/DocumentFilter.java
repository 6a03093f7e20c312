/*
 * An equality filter over an entry's fields: every pair must match, so an empty map matches every
 * document.
 */
package app.core;

import java.util.Map;

/**
 * A filter of a query: a document matches when each named field holds the given value.
 */
public final class DocumentFilter {
    public final Map<String, Object> equalities;

    public DocumentFilter(Map<String, Object> equalities) {
        this.equalities = equalities;
    }

    public boolean matches(DocumentEntry document) {
        for (Map.Entry<String, Object> entry : equalities.entrySet()) {
            Object value = document.fields.get(entry.getKey());
            // A missing field matches only an expected null, and other values compare with equals,
            // so Integer 1 and Long 1 do not match.
            if (value == null ? entry.getValue() != null : !value.equals(entry.getValue())) {
                return false;
            }
        }
        return true;
    }
}
