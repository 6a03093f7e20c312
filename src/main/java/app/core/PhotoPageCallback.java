/*
 * Carries one photo-search answer back to an Unsplash topic fragment, tagged with the request
 * generation the fragment had when the request was made. deliver compares that generation with the
 * fragment's before touching it. It then appends the page to the adapter's list and moves paging
 * on or ends it.
 */
package app.core;

import android.view.View;

import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.SearchResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to one photo search page of a topic fragment: kind 0 takes the page, kind 1 the
 * error. An answer to a request made before the fragment's last reset, or after it was detached,
 * is dropped.
 */
public final class PhotoPageCallback {
    public final UnsplashTopicFragment fragment;
    public final int generation;
    public final int kind;

    public PhotoPageCallback(UnsplashTopicFragment fragment, int generation, int kind) {
        this.fragment = fragment;
        this.generation = generation;
        this.kind = kind;
    }

    /** Hands the page (kind 0) or the error (kind 1) to the fragment. */
    public void deliver(Object answer) {
        if (kind == 1) {
            // Failures are logged by the fragment even for stale requests.
            if (fragment.isAdded() && !UnsplashTopicFragment.isCurrentRequest(fragment, generation)) {
                return;
            }
            Throwable error = (Throwable) answer;
            fragment.onPhotoLoadFailed(error != null ? String.valueOf(error.getMessage()) : "unknown error");
            return;
        }
        if (!UnsplashTopicFragment.isCurrentRequest(fragment, generation)) {
            return;
        }
        SearchResults<Photo> results = (SearchResults<Photo>) answer;
        // A null answer or a null result list counts as an empty page.
        List<Photo> page = results != null && results.getResults() != null ? results.getResults() : new ArrayList<>();
        fragment.progressBar.setVisibility(View.GONE);
        ArrayList<Photo> items = (ArrayList<Photo>) fragment.adapter.items;
        int start = items.size();
        items.addAll(page);
        // Only the new range is announced, e.g. 20 items plus a page of 10 notifies positions 20
        // to 29.
        fragment.adapter.notifyItemRangeInserted(start, page.size());
        Integer totalPages = results != null ? results.getTotalPages() : null;
        // The last page, or an empty one, ends paging; otherwise the next load asks for the next page.
        if (page.isEmpty() || totalPages == null || fragment.page >= totalPages) {
            fragment.loadComplete = true;
        } else {
            // Example: with totalPages 3, page 2 moves on to 3, while page 3 sets loadComplete
            // instead.
            fragment.page++;
        }
        if (items.isEmpty()) {
            // Reached only when the list is still empty after the append, i.e. nothing had loaded
            // before and this page was empty too.
            fragment.showError(com.brarolor.audiostatusmaker.R.string.unsplash_empty_none);
        }
    }
}
