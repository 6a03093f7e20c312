/*
 * Holds a weak reference to the search activity for the results adapter to use.
 */
package app.core;

import com.brarolor.audiostatusmaker.tenor.search.activity.SearchActivity;

import java.lang.ref.WeakReference;

/**
 * The GIF results adapter's link back to its search screen, held weakly so that the adapter
 * does not keep a closed screen alive.
 */
public final class ResultsAdapterHelper {
    /**
     * get() returns null once the activity has been collected, so every user must check for null.
     */
    public final WeakReference<SearchActivity> activityRef;

    public ResultsAdapterHelper(SearchActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
