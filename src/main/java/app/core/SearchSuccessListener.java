/*
 * Runs when the index lookup succeeds. It first records the query with the tracker, then treats a
 * null result as a missing entry and reports it to the handler as a failure.
 */
package app.core;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Takes the search index's answer for a template search: the search is recorded, and an answer
 * without the entry goes to the handler as a failure.
 */
public final class SearchSuccessListener implements SuccessListener {
    public final SearchTracker tracker;
    public final NavigateActionHandler handler;
    public final String query;
    public final FirebaseFirestore firestore;
    public final int kind;

    public SearchSuccessListener(SearchTracker tracker, NavigateActionHandler handler, String query,
            FirebaseFirestore firestore, int kind) {
        this.tracker = tracker;
        this.handler = handler;
        this.query = query;
        this.firestore = firestore;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // Recorded before the result is checked, so a search counts even when its entry is
        // missing.
        tracker.record(query);
        if (result == null) {
            // Only the null case reaches the handler, with the query named in the message.
            handler.handleFailure(new IllegalStateException("search index entry missing for " + query));
        }
    }
}
