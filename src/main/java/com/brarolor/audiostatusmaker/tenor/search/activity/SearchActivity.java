/*
 * Shows Tenor GIF results in a staggered grid for a query passed under KEY_QUERY. onCreate trims
 * the query and reports a missing extra. Only a non-empty query gets a presenter, adapter,
 * decorations and pagination listener, followed by a first loadResults call. loadResults either
 * resets the list, clearing the items and the page cursor and putting the pivot item back at the
 * top, or keeps the items for appending. It then queues a search whose SearchCallback holds the
 * presenter's weak reference and the append flag.
 */
package com.brarolor.audiostatusmaker.tenor.search.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.tenor.search.widget.TenorStaggeredGridLayoutManager;

import java.util.ArrayList;

import app.core.AudioPickerContext;
import app.core.ErrorReporter;
import app.core.GifResultsAdapter;
import app.core.IndexedClickListener;
import app.core.SpacingItemDecoration;
import app.core.ListItem;
import app.core.ListUtils;
import app.core.LoggerRegistry;
import app.core.PaginationScrollListener;
import app.core.ResultsAdapterHelper;
import app.core.SearchCallback;
import app.core.SearchEventListener;
import app.core.SearchPresenter;
import app.core.SearchResultsView;
import app.core.TenorClient;

public class SearchActivity extends AudioPickerContext implements SearchResultsView,
        SearchEventListener {
    public String query;
    public TextView queryView;
    public RecyclerView resultsView;
    public GifResultsAdapter adapter;
    public SearchPresenter presenter;
    /**
     * Page cursor sent with each search. An empty string asks for the first page, and every
     * non-append load resets it to that.
     */
    public String nextPage = "";
    public boolean hasMoreResults;
    public TenorStaggeredGridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenor_search);
        LoggerRegistry.setup(this);

        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#000000"));

        queryView = findViewById(R.id.as_tv_query);
        resultsView = findViewById(R.id.as_rv_recyclerview);

        ImageView backView = findViewById(R.id.as_ib_back);
        backView.setOnClickListener(new IndexedClickListener(10, this));

        String queryExtra = getIntent().getStringExtra("KEY_QUERY");
        if (queryExtra != null) {
            query = queryExtra.trim();
        } else {
            query = "";
        }

        // A missing extra still leaves query as "", so the screen continues, but the problem is
        // reported.
        if (queryExtra == null) {
            ErrorReporter.getInstance().report(new IllegalStateException(
                    "Tenor SearchActivity started without KEY_QUERY"
            ));
        }

        // With a blank query no presenter, adapter or request is created, and the RecyclerView is
        // left without an adapter.
        if (!TextUtils.isEmpty(query)) {
            queryView.setText(query);

            presenter = new SearchPresenter(this);
            adapter = new GifResultsAdapter(this);
            adapter.helper = new ResultsAdapterHelper(this);
            if (query != null) {
                adapter.searchQuery = query;
            }
            layoutManager = new TenorStaggeredGridLayoutManager();

            int horizontalGap = (int) (getResources().getDimension(R.dimen
                    .stock_image_item_horizontal_separation));
            int verticalGap = (int) (getResources().getDimension(R.dimen
                    .stock_image_item_vertical_separation));
            // One decoration per axis: orientation 0 uses the horizontal gap and orientation 1 the
            // vertical gap.
            resultsView.addItemDecoration(new SpacingItemDecoration(horizontalGap, 0));
            resultsView.addItemDecoration(new SpacingItemDecoration(verticalGap, 1));
            resultsView.setAdapter(adapter);
            resultsView.setLayoutManager(layoutManager);
            resultsView.addOnScrollListener(new PaginationScrollListener(2, this));

            loadResults(query, false);
        }
    }

    /**
     * With append false this starts a fresh search from the first page. With true it keeps the
     * current items and continues from nextPage.
     */
    public void loadResults(String query, boolean append) {
        if (!append) {
            nextPage = "";
            ((ArrayList) adapter.items).clear();
            ArrayList items = (ArrayList) adapter.items;
            // Re-insert the pivot item at the top unless it is already there
            if (ListUtils.isEmpty(items) || ((ListItem) items.get(0)).type != 1) {
                items.add(0, GifResultsAdapter.SEARCH_PIVOT_ITEM);
                adapter.notifyItemInserted(0);
            }
        }

        if (!TextUtils.isEmpty(query)) {
            String searchQuery = !TextUtils.isEmpty(query) ? query : "";
            // The context is taken from the presenter's weak reference, which points at this
            // activity. The request asks for up to 18 results in the device's Tenor locale,
            // starting at cursor nextPage.
            TenorClient.getInstance(((SearchActivity) presenter.getWeakRef().get()).getBaseContext())
                    .search(TenorClient.getLocale(
                                    ((SearchActivity) presenter.getWeakRef().get()).getBaseContext()),
                            searchQuery, null, null, null, null, null, 18, nextPage)
                    .enqueue(new SearchCallback(presenter.getWeakRef(), append));
        }
    }
}
