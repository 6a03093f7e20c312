// Part of the stand-in for the Cloud Firestore client (the Firestore service can't be reached from
// this build): a query on one collection, built up with equality filters.
package app.core;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The documents of a collection whose fields equal the given values.
 */
public final class QueryBuilder {
    public final DocumentPath path;
    public final FirebaseFirestore firestore;
    public final Map<String, Object> filters = new LinkedHashMap<>();

    public QueryBuilder(DocumentPath path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    /** Keeps only documents whose field equals value. */
    public QueryBuilder where(String field, Object value) {
        filters.put(field, value);
        return this;
    }

    /** The document with the given id in this collection. */
    public DocumentRef document(String id) {
        return new DocumentRef(path.append(DocumentPath.of(id)), firestore);
    }

    /** Narrows the query to the document with the given id. */
    public QueryBuilder where(String documentId) {
        filters.put("id", documentId);
        return this;
    }

    /**
     * Runs the query for one document: the result is the first match as a Predicate, whose fields
     * are null when nothing matched.
     */
    public PendingResult build() {
        PendingResult result = new PendingResult();
        compile().limit(1).get().addOnCompleteListener(done -> {
            if (!done.isSuccessful()) {
                result.setException(done.getException());
                return;
            }
            List page = (List) done.getResult();
            result.setResult(page.isEmpty() ? new Predicate(path.toString(), null) : page.get(0));
        });
        return result;
    }

    /** The query, ready to run. */
    public ItemQuery compile() {
        return new ItemQuery(path, filters, Integer.MAX_VALUE, null);
    }
}
