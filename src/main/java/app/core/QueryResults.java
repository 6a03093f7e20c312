/*
 * Filters its document list for one query, keeping document order and stopping at the spec's
 * limit.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents that a local query runs over.
 */
public final class QueryResults {
    public final List<DocumentEntry> documents;

    public QueryResults(List<DocumentEntry> documents) {
        this.documents = documents;
    }

    /** The documents that match spec or whose keys the context keeps, at most spec.limit. */
    public ArrayList<DocumentEntry> execute(QuerySpec spec, QueryContext context) {
        Mapper keep = new DispatchTask5(spec.filter, 24, context.keptKeys);
        ArrayList<DocumentEntry> matched = new ArrayList<>();
        for (DocumentEntry document : documents) {
            // Checked before each test, so a limit of 2 stops after the second match; a limit of 0
            // or below never stops early.
            if (spec.limit > 0 && matched.size() >= spec.limit) {
                break;
            }
            if ((Boolean) keep.apply(document)) {
                matched.add(document);
            }
        }
        return matched;
    }
}
