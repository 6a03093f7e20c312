// Part of the stand-in for the Cloud Firestore client (the Firestore service can't be reached from
// this build): a runnable query, answered by the stand-in Query from the local catalogue.
package app.core;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A query: the documents of a collection that match its filters, after the cursor document, at
 * most limit of them.
 */
public final class ItemQuery {
    public final DocumentPath path;
    public final Map<String, Object> filters;
    public final int limit;
    public final Object cursor;

    public ItemQuery(DocumentPath path, Map<String, Object> filters, int limit, Object cursor) {
        this.path = path;
        this.filters = new LinkedHashMap<>(filters);
        this.limit = limit;
        this.cursor = cursor;
    }

    /** The same query answering at most count documents. */
    public ItemQuery limit(int count) {
        return new ItemQuery(path, filters, count, cursor);
    }

    /** The same query starting after the given last document of the previous page. */
    public ItemQuery filter(Object lastDocument) {
        return new ItemQuery(path, filters, limit, lastDocument);
    }

    /**
     * Runs the query on the stand-in Firestore; the result is the snapshot of the matching documents, one
     * Predicate each, the last of which is the cursor of the next page.
     */
    public PendingTask get() {
        PendingTask task = new PendingTask();
        Query query = FirebaseFirestore.getInstance().a(path.toString());
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            query = query.h(filter.getKey(), filter.getValue());
        }
        query.c().a().addOnCompleteListener(done -> {
            if (!done.isSuccessful()) {
                task.setException(done.getException());
                return;
            }
            List<Predicate> page = new ArrayList<>();
            boolean started = cursor == null;
            for (DocumentSnapshot document : ((QuerySnapshot) done.getResult()).getDocuments()) {
                if (!started) {
                    // The cursor is found by equal data, not by the order fields and document ID
                    // that Firestore's startAfter compares, so when two documents hold the same
                    // data the page starts after the first of them.
                    started = document.getData().equals(((Predicate) cursor).exists);
                    continue;
                }
                if (page.size() < limit) {
                    page.add(new Predicate(path + "/" + document.getId(), document.getData()));
                }
            }
            task.setResult(new ComponentSnapshot(new ArrayList<>(page), false));
        });
        return task;
    }
}
