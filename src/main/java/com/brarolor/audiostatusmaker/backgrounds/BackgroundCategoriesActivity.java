/*
 * Shows the list of background categories and forwards a chosen background to whoever opened it.
 * onCreate lays out the screen, then binds the views, gives the list a vertical layout, attaches
 * an adapter that starts with an empty list, shows the progress bar and starts observing the
 * active items of the "backgrounds" collection. When a screen opened from here returns a
 * successful result with data for request code 4301, that same Intent becomes this screen's result
 * and the screen closes.
 */
package com.brarolor.audiostatusmaker.backgrounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

import app.core.AppHelper;
import app.core.AudioPickerContext;
import app.core.BackgroundAdapter;
import app.core.BackgroundRepository;
import app.core.CastLong;
import app.core.ClickDispatcher;
import app.core.InsetsListener;
import app.core.ViewCompatHelper;
import app.core.WrapperAdapter;

/**
 * Browse screen listing the background categories. A background picked further down is passed
 * back to the caller of this screen.
 */
public class BackgroundCategoriesActivity extends AudioPickerContext {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView stateMessageView;
    public TextView offlineBannerView;
    public BackgroundAdapter adapter;

    /**
     * Created as a field, so it already exists when onCreate hands it to the adapter.
     */
    public final BackgroundRepository backgroundRepository = new BackgroundRepository(9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_backgrounds);
        View appBar = findViewById(R.id.app_bar_layout);
        View content = findViewById(android.R.id.content);
        // The listener gets the app bar view, so the app bar, not only the content root, can
        // respond to window insets.
        ViewCompatHelper.setOnApplyWindowInsetsListener(content, new InsetsListener(appBar, 0));
        setupToolbar();
        // bindViews must run before setupLayoutManager and the adapter setup, because both use
        // recyclerView, which stays null until it is bound.
        bindViews();
        setupLayoutManager();
        // The list starts empty; categories arrive later through the observer started at the end
        // of onCreate.
        adapter = new BackgroundAdapter(new ArrayList<>(), backgroundRepository, this);
        recyclerView.setAdapter(adapter);
        // Initial loading state: spinner visible, state message hidden, list visible.
        progressBar.setVisibility(View.VISIBLE);
        stateMessageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        loadCategories(new WrapperAdapter(this));
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null when no action bar is attached, hence the check
        // before setting the up arrow and title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.background_browse_title);
        }
        toolbar.setNavigationOnClickListener(new ClickDispatcher(1, this));


    }
    private void bindViews() {

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progress);
        stateMessageView = findViewById(R.id.stateMessage);
        offlineBannerView = findViewById(R.id.offlineBanner);


    }
    private void setupLayoutManager() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


    }
    private void loadCategories(WrapperAdapter callbackTarget) {

        // Observes the "backgrounds" collection, with the callback built around the WrapperAdapter
        // passed in from onCreate.
        AppHelper.observeActiveItems("backgrounds", new CastLong(5, callbackTarget));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled result or one without data leaves this
        // screen open.
        if (requestCode == 4301
                && resultCode == RESULT_OK && data != null) {
            // A background was chosen in a category: pass it back to whoever opened this screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
