/*
 * Lazily creates one tracker for the whole process and appends each recorded query to its list.
 * Both methods are synchronized, so only one instance is ever created and concurrent records each
 * land in the list.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the template searches made in this run of the app, newest last.
 */
public final class SearchTracker {
    private static SearchTracker instance;

    public final List<String> queries = new ArrayList<>();

    private SearchTracker() {
    }

    public static synchronized SearchTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SearchTracker();
        }
        return instance;
    }

    public synchronized void record(String query) {
        queries.add(query);
    }
}
