// Stand-in for a Cloud Firestore query: the Firestore service can't be reached from this build, so
// a query reads the documents of the local catalogue (LocalCatalogue).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.PendingResult;

/**
 * The documents of one collection that match every equality filter (h). c() gives the query as
 * the default source answers it, and a() runs it: its result is a {@link QuerySnapshot}.
 */
public final class Query {
    private final String collection;
    private final List<Object[]> filters;

    Query(String collection, List<Object[]> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    /** The query narrowed to documents whose field equals the value. */
    public Query h(String field, Object value) {
        List<Object[]> narrowed = new ArrayList<>(filters);
        narrowed.add(new Object[]{field, value});
        return new Query(collection, Collections.unmodifiableList(narrowed));
    }

    /** The query narrowed to the one document with the given id. */
    public Query i(String documentId) {
        return h("id", documentId);
    }

    /** The query as the default source (the server, here the local catalogue) answers it. */
    public Query c() {
        return this;
    }

    /** Runs the query; the result is a QuerySnapshot of the matching documents, in catalogue order. */
    public PendingResult a() {
        PendingResult result = new PendingResult();
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (Map<String, Object> document : LocalCatalogue.documents(collection)) {
            boolean match = true;
            for (Object[] filter : filters) {
                if (!Objects.equals(document.get((String) filter[0]), filter[1])) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add(new DocumentSnapshot(document));
            }
        }
        result.setResult(new QuerySnapshot(matches));
        return result;
    }
}
