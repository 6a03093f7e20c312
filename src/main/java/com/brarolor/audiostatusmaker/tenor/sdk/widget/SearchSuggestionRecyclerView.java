/*
 * A horizontal RecyclerView that creates and owns its SuggestionAdapter, and exposes the query,
 * the pending request and the click listener as public fields for other code to set. Both
 * constructors run init, so the row has its layout manager and adapter whether it is built in code
 * or inflated.
 */
package com.brarolor.audiostatusmaker.tenor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityHost;
import app.core.ApiCall;
import app.core.SuggestionAdapter;
import app.core.WeakRefHolder;
import app.core.WrapperAdapter;

/**
 * The row of search suggestions above the GIF results: the query they are for, their adapter and
 * the pending suggestions request.
 */
public class SearchSuggestionRecyclerView extends RecyclerView {
    public String currentQuery;
    public SuggestionAdapter suggestionAdapter;
    public ApiCall suggestionCall;
    /** This view, held weakly for the suggestions request. */
    public final WeakRefHolder viewRef = new WeakRefHolder(this);
    /** Told when a suggestion is tapped; null when nothing listens. */
    public WrapperAdapter suggestionClickListener;

    public SearchSuggestionRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SearchSuggestionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A horizontal row whose adapter shows the suggestion tiles (kind 0) for the host screen. */
    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The host is the context only when the context is an ActivityHost. Otherwise the adapter
        // gets null.
        suggestionAdapter = new SuggestionAdapter(context instanceof ActivityHost ? (ActivityHost) context : null, 0);
        // The adapter keeps a back-reference to this view as well as being set on it.
        suggestionAdapter.recyclerView = this;
        setAdapter(suggestionAdapter);
    }

    public void setOnSearchSuggestionClickListener(WrapperAdapter listener) {
        this.suggestionClickListener = listener;
    }

    /** Scrolls the row to the position. */
    public void g0(int position) {
        // Jumps to the position without animating.
        scrollToPosition(position);
    }
}
