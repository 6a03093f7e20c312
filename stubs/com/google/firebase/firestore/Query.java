// Stand-in for a Cloud Firestore query: the Firestore service can't be reached from this build, so
// a query reads the documents of the local catalogue (LocalCatalogue).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.ConditionOperator;
import app.core.FilterCondition;
import app.core.PendingResult;

/**
 * The documents of one collection that match every equality filter (h, whereEqualTo) and every
 * condition (where). c() gives the query as the default source answers it, and a() or get() runs
 * it: its result is a {@link QuerySnapshot}. withDefaultOrder orders by document id, startAfter
 * skips up to the given document in that order, and limit keeps the first documents.
 */
public final class Query {
    private final String collection;
    private final List<Object[]> filters;
    private final List<FilterCondition> conditions;
    private final boolean ordered;
    private final String afterId;
    private final int limit;

    Query(String collection, List<Object[]> filters) {
        this(collection, filters, Collections.emptyList(), false, null, -1);
    }

    private Query(String collection, List<Object[]> filters, List<FilterCondition> conditions,
            boolean ordered, String afterId, int limit) {
        this.collection = collection;
        this.filters = filters;
        this.conditions = conditions;
        this.ordered = ordered;
        this.afterId = afterId;
        this.limit = limit;
    }

    /** The query narrowed to documents whose field equals the value. */
    public Query h(String field, Object value) {
        List<Object[]> narrowed = new ArrayList<>(filters);
        narrowed.add(new Object[]{field, value});
        return new Query(collection, Collections.unmodifiableList(narrowed), conditions, ordered, afterId, limit);
    }

    /** The query narrowed to documents whose field equals the value. */
    public Query whereEqualTo(String field, Object value) {
        return h(field, value);
    }

    /** The query narrowed by the condition; equality and array-contains conditions are kept. */
    public Query where(FilterCondition condition) {
        List<FilterCondition> narrowed = new ArrayList<>(conditions);
        narrowed.add(condition);
        return new Query(collection, filters, Collections.unmodifiableList(narrowed), ordered, afterId, limit);
    }

    /** The query in the default order: by document id. */
    public Query withDefaultOrder() {
        return new Query(collection, filters, conditions, true, afterId, limit);
    }

    /** The query keeping at most count documents. */
    public Query limit(int count) {
        return new Query(collection, filters, conditions, ordered, afterId, count);
    }

    /** The query resuming after the given document. */
    public Query startAfter(DocumentSnapshot document) {
        return new Query(collection, filters, conditions, ordered, document.getId(), limit);
    }

    /** Runs the query, as a(). */
    public PendingResult get() {
        return a();
    }

    private static boolean satisfies(Map<String, Object> document, FilterCondition condition) {
        Object value = document.get(condition.field);
        if (condition.operator == ConditionOperator.ARRAY_CONTAINS) {
            return value instanceof Collection && ((Collection<?>) value).contains(condition.value);
        }
        if (condition.operator == ConditionOperator.EQUAL) {
            return Objects.equals(value, condition.value);
        }
        // Firestore also accepts range, in and not-equal operators, but here any of those throws
        // IllegalArgumentException, and only when the query runs, not when where is called.
        throw new IllegalArgumentException("unsupported operator " + condition.operator);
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
                // Objects.equals treats Integer 1080 and Long 1080 as different, unlike Firestore,
                // which compares numbers by value.
                if (!Objects.equals(document.get((String) filter[0]), filter[1])) {
                    match = false;
                    break;
                }
            }
            for (FilterCondition condition : conditions) {
                if (match && !satisfies(document, condition)) {
                    match = false;
                }
            }
            if (match) {
                matches.add(new DocumentSnapshot(document));
            }
        }
        // Firestore returns documents in id order even without an order clause, but here they stay
        // in catalogue order unless withDefaultOrder was called.
        if (ordered) {
            matches.sort(Comparator.comparing(document -> String.valueOf(document.getId())));
        }
        if (afterId != null) {
            int index = 0;
            while (index < matches.size() && String.valueOf(matches.get(index).getId()).compareTo(afterId) <= 0) {
                index++;
            }
            matches = new ArrayList<>(matches.subList(index, matches.size()));
        }
        // A negative count means no limit and zero gives no documents, while Firestore's limit
        // throws IllegalArgumentException for any count that is not positive.
        if (limit >= 0 && matches.size() > limit) {
            matches = new ArrayList<>(matches.subList(0, limit));
        }
        result.setResult(new QuerySnapshot(matches));
        return result;
    }
}
