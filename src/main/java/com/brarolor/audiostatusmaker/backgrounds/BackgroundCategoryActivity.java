/*
 * Shows the backgrounds of one category in a grid and returns the one the user picks. onCreate
 * reads the category id and label from the launching Intent, closes at once if the id is missing
 * or empty, then sets up the toolbar, views, grid, adapter and scroll listener and requests the
 * first page. loadNextPage sends one request at a time through AppHelper.observeItems, using
 * PAGE_SIZE and the pageCursor field, and is blocked by the isLoading and isLastPage flags.
 * onBackgroundSelected turns the picked item into a result Intent and finishes.
 */
package com.brarolor.audiostatusmaker.backgrounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import app.core.AppHelper;
import app.core.AudioPickerContext;
import app.core.BackgroundAdapter;
import app.core.BackgroundItem;
import app.core.BackgroundPickListener;
import app.core.BackgroundRepository;
import app.core.BackgroundSelection;
import app.core.ClickDispatcher;
import app.core.Dispatcher3;
import app.core.EndlessScrollListener;
import app.core.InsetsListener;
import app.core.MultiTypeHolder;
import app.core.Predicate;
import app.core.ViewCompatHelper;

/**
 * Screen for a single background category. Shows its backgrounds in a grid and loads them page by
 * page as the user scrolls; picking one returns it to the caller.
 */
public class BackgroundCategoryActivity extends AudioPickerContext implements BackgroundPickListener {

    /**
     * Number of items requested per page in loadNextPage.
     */
    private static final int PAGE_SIZE = 12;

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView stateMessageView;
    public TextView offlineBannerView;
    public BackgroundAdapter adapter;
    public EndlessScrollListener scrollListener;

    public String categoryId;
    /**
     * Passed unchanged to each page request; it is null on the first request, because object
     * fields default to null.
     */
    public Predicate pageCursor;
    /**
     * Both flags start false, so the first loadNextPage call from onCreate always sends its
     * request.
     */
    public boolean isLastPage;
    public boolean isLoading;

    public final BackgroundRepository backgroundRepository = new BackgroundRepository(9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_category);
        View appBar = findViewById(R.id.app_bar_layout);
        View content = findViewById(android.R.id.content);
        ViewCompatHelper.setOnApplyWindowInsetsListener(content, new InsetsListener(appBar, 1));
        categoryId = getIntent().getStringExtra("extra_category_id");
        String label = getIntent().getStringExtra("extra_category_label");

        if (categoryId == null || categoryId.isEmpty()) {
            // finish does not end onCreate, so the return is needed to skip the setup that relies
            // on categoryId.
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Uses the label from the extras when it is non-empty, otherwise the generic browse
            // title.
            String title = (label != null && !label.isEmpty()) ? label : getString(R.string.background_browse_title);
            getSupportActionBar().setTitle(title);
        }
        toolbar.setNavigationOnClickListener(new ClickDispatcher(2, this));

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progress);
        stateMessageView = findViewById(R.id.stateMessage);
        offlineBannerView = findViewById(R.id.offlineBanner);

        // The column count comes from an integer resource.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.background_grid_columns));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BackgroundAdapter(this);
        recyclerView.setAdapter(adapter);

        // The scroll listener gets the same layout manager the grid uses.
        scrollListener = new EndlessScrollListener(this, layoutManager, 0);
        recyclerView.addOnScrollListener(scrollListener);

        loadNextPage();
    }

    public final void loadNextPage() {
        // Skip while a page is in flight or once the last page was reached.
        if (isLoading || isLastPage) return;
        // Set before the request, so any further call, such as one from scrolling, returns early
        // until the flag is cleared.
        isLoading = true;
        // The full-screen spinner appears only while the list is still empty, for the first page.
        if (adapter.items.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        AppHelper.observeItems("backgrounds", categoryId, BackgroundItem.class, PAGE_SIZE, pageCursor,
                new MultiTypeHolder(5, this));
    }

    @Override
    public final void onBackgroundSelected(BackgroundItem item) {
        // The result Intent is built from the picked item and returned with RESULT_OK before the
        // screen closes.
        Intent result = BackgroundSelection.fromItem(item);
        setResult(RESULT_OK, result);
        finish();
    }
}
