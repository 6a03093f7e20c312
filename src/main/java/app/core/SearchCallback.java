/*
 * Handles one page's outcome for its screen. On success it stores the next-page token, decides
 * whether more pages exist and inserts the results. On failure it only adjusts that flag for
 * appended pages and reports the error.
 */
package app.core;

import android.text.TextUtils;

import com.brarolor.audiostatusmaker.tenor.search.activity.SearchActivity;
import com.tenor.android.core.response.impl.GifsResponse;

import java.lang.ref.WeakReference;

/**
 * Receives one page of a GIF search for its screen, held weakly: the results go into the
 * screen's adapter (after the earlier pages when append is set), and the page's "next" position
 * tells whether another page can be loaded.
 */
public final class SearchCallback extends WeakGifCallback {
    public final boolean append;

    public SearchCallback(WeakReference weakReference, boolean append) {
        super(weakReference);
        this.append = append;
    }

    @Override
    public void success(Object target, Object response) {
        SearchActivity activity = (SearchActivity) target;
        GifsResponse page = (GifsResponse) response;
        // Stored first, because the next line reads it back from the activity.
        activity.nextPage = page.getNext();
        // More pages exist only when the token is non-empty and this page had results, so an empty
        // page ends paging even when a token comes with it.
        activity.hasMoreResults = !TextUtils.isEmpty(activity.nextPage) && !page.getResults().isEmpty();
        // With append false this page replaces the results shown; with append true it follows
        // them.
        activity.adapter.insert(page.getResults(), append);
    }

    @Override
    public void failure(Object target, Throwable error) {
        SearchActivity activity = (SearchActivity) target;
        // A failed next page may be asked for again by scrolling.
        if (append) {
            // nextPage still holds the token of the last successful page, so a retry asks for the
            // same page again.
            activity.hasMoreResults = !TextUtils.isEmpty(activity.nextPage);
        }
        // Failures of the first page and of later pages are both reported with the query.
        Analytics.reportError("tenor_search", activity.query, error);
    }
}
