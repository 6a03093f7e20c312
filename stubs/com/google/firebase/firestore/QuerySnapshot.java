// Stand-in for a Cloud Firestore query result (the Firestore service can't be reached from this
// build).
package com.google.firebase.firestore;

import java.util.List;

/**
 * The documents that a query matched.
 */
public final class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }
}
