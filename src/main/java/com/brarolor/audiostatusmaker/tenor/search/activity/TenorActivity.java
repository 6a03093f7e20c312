/*
 * Entry screen of the GIF picker. It fills a staggered grid with Tenor's featured tags and lets
 * the user type a query in a search bar that replaces the toolbar. onCreate sets up spacing and
 * the SuggestionAdapter, creates the presenter, and then queues the featured-tags request. The
 * TagsLoadCallback gets the presenter's weak reference to this activity. openSearch starts
 * SearchActivity under request code 78. A GIF returned with RESULT_OK is copied under the same
 * extra key into this activity's own result, and the activity finishes.
 */
package com.brarolor.audiostatusmaker.tenor.search.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.tenor.search.widget.TenorStaggeredGridLayoutManager;
import com.tenor.android.core.response.impl.TagsResponse;

import java.lang.ref.WeakReference;

import app.core.ActivityTenorBinding;
import app.core.ApiCall;
import app.core.AudioPickerContext;
import app.core.BindingUtils;
import app.core.DisplayUtils;
import app.core.EditorActionHandler;
import app.core.ItemPaddingDecoration;
import app.core.LoggerRegistry;
import app.core.SearchPresenter;
import app.core.SpacingItemDecoration;
import app.core.SuggestionAdapter;
import app.core.TagsLoadCallback;
import app.core.TenorClient;
import app.core.TenorResultsView;

public class TenorActivity extends AudioPickerContext implements TenorResultsView {
    public static final int ZERO = 0;
    public SearchPresenter presenter;
    public ActivityTenorBinding binding;
    public SuggestionAdapter gifAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = BindingUtils.inflate(this, R.layout.activity_tenor);
        LoggerRegistry.setup(this);

        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#000000"));
        setSupportActionBar(this.binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SpannableString spannableString = new SpannableString("GIFs");
        spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, spannableString.length(), 33);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 33);
        getSupportActionBar().setTitle(spannableString);
        Drawable upArrow = getDrawable(R.drawable.ph_caret_left);
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getBaseContext();
        // 2 dp is converted to pixels once and applied to all four sides of every item, on top of
        // the per-axis gaps added below.
        int padding = (int) DisplayUtils.dpToPx(this, 2.0F);
        ItemPaddingDecoration paddingDecoration = new ItemPaddingDecoration();
        paddingDecoration.left = padding;
        paddingDecoration.top = padding;
        paddingDecoration.right = padding;
        paddingDecoration.bottom = padding;
        binding.recyclerView.addItemDecoration(paddingDecoration);

        TenorStaggeredGridLayoutManager layoutManager = new TenorStaggeredGridLayoutManager();
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter's recyclerView field is pointed at this activity, giving the adapter a
        // reference back to this screen.
        this.gifAdapter = new SuggestionAdapter(this, 1);
        this.gifAdapter.recyclerView = this;
        this.binding.recyclerView.setAdapter(gifAdapter);

        int horizontalGap =
                (int)
                        (getResources()
                                .getDimension(R.dimen.stock_image_item_horizontal_separation));
        int verticalGap =
                (int)
                        (getResources()
                                .getDimension(R.dimen.stock_image_item_vertical_separation));
        // Orientation 0 takes the horizontal gap and orientation 1 the vertical gap, both read
        // from dimension resources and truncated to int pixels.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(horizontalGap, 0));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(verticalGap, 1));

        // The presenter must exist before the tags request below, because that request reads its
        // context through presenter.getWeakRef().
        this.presenter = new SearchPresenter(this);
        binding.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
        getBaseContext();
        // Requests the "featured" tag set in the device's Tenor locale, with null as the last
        // argument.
        ApiCall<TagsResponse> tagsCall =
                TenorClient.getInstance(((TenorActivity) presenter.getWeakRef().get()).getBaseContext())
                        .getTags(
                                TenorClient.getLocale(
                                        ((TenorActivity) presenter.getWeakRef().get()).getBaseContext()),
                                "featured",
                                null);
        WeakReference<Object> weakRef = presenter.getWeakRef();
        // The callback keeps only a weak reference, so a pending request does not hold this
        // activity strongly.
        tagsCall.enqueue(new TagsLoadCallback(weakRef));
    }

    public void openSearch(String text) {
        // Null or empty input becomes "", and other text is trimmed, so "  cats " is sent as
        // "cats". SearchActivity builds no results for an empty query.
        String query = !TextUtils.isEmpty(text) ? text.toString().trim() : "";
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("KEY_QUERY", query);
        startActivityForResult(intent, 78);
    }

    public void hideSearchBar(View view) {
        binding.searchBar.setVisibility(View.GONE);
        binding.toolbarContainer.setVisibility(View.VISIBLE);
        binding.searchInput.clearFocus();
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, closing the keyboard along with the search
        // bar.
        getWindow().setSoftInputMode(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) for request 78 is forwarded. The serializable GIF extra is copied
        // into a new Intent, returned with -1, and the activity finishes. super.onActivityResult
        // still runs afterwards.
        if (resultCode == -1 && requestCode == 78) {
            Intent intent = new Intent();
            intent.putExtra(
                    "com.brarolor.audiostatusmaker.extra_gif_result",
                    data.getSerializableExtra("com.brarolor.audiostatusmaker.extra_gif_result"));
            setResult(-1, intent);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search bar, and leaves the screen only when the bar is
        // already hidden.
        if (binding.searchBar.getVisibility() == View.VISIBLE) {
            hideSearchBar(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            binding.toolbarContainer.setVisibility(View.GONE);
            binding.searchBar.setVisibility(View.VISIBLE);
            binding.searchInput.requestFocus();

            return true;
        }
        // Up calls super.onBackPressed directly, bypassing the search-bar check, so it leaves even
        // while the search bar is open.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
