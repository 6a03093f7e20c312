/*
 * Screen for picking a stock photo: it styles a black toolbar with a white title, loads the topic
 * list from the Firestore collection "unsplash_topics", and lets the user switch between the
 * toolbar and a search bar. Topic pages live in fragments reached through adapter, and closing the
 * search bar sends each fragment that holds a query back to its plain topic listing. A chosen
 * photo comes back through onPhotoSelected, which returns its details as the activity result and
 * finishes.
 */
package com.brarolor.audiostatusmaker.unsplash;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.keenencharles.unsplash.models.Photo;
import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

import app.core.ActivityPickerBinding;
import app.core.AudioPickerContext;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.ClickDispatcher;
import app.core.CrashReporter;
import app.core.EditorActionHandler;
import app.core.LoggerRegistry;
import app.core.PendingResult;
import app.core.PendingResultCallback;
import app.core.PickerItem;
import app.core.Pools;
import app.core.RequestBodyConverter;
import app.core.TopicFragmentCallbacks;
import app.core.TopicsPagerAdapter;
import app.core.UnsplashTopicFragment;

public class PickerActivity extends AudioPickerContext implements TopicFragmentCallbacks {
    /** The flags that the topic tabs are labelled with: none. */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Views from activity_picker, inflated in onCreate; the other methods read it, so none of them
     * can run before onCreate.
     */
    public ActivityPickerBinding binding;

    /**
     * Can be null; hideSearchBar then skips the fragment reset.
     */
    public TopicsPagerAdapter adapter;

    /**
     * Returns the item's label, or its id when the label is null or empty, or an empty string when
     * both are missing, so the result is never null.
     */
    public static String displayName(PickerItem item) {
        String name = item.getLabel();
        if (name == null || name.isEmpty()) {
            name = item.getId() != null ? item.getId() : "";
        }
        return name;
    }
    
    /**
     * Replaces both the pager and the content area with the given string resource, so the message
     * text is the only one of the three left visible.
     */
    public final void showMessage(int messageRes) {
        String message = getString(messageRes);

        binding.pagerLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);

        binding.messageText.setText(message);
        binding.messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                (ActivityPickerBinding)
                        BindingUtils.inflate(
                                this, R.layout.activity_picker);

        LoggerRegistry.register(this);
        
        getWindow().setStatusBarColor(android.graphics.Color.BLACK);
        findViewById(android.R.id.content).setBackgroundColor(android.graphics.Color.BLACK);

        setToolbarAsActionBar(binding.toolbar);
        getActionBarCompat().setDisplayHomeAsUp(true);

        Intent intent = getIntent();
        String clientId = intent.getStringExtra("CLIENT_ID");
        String title = intent.getStringExtra("TITLE");
        // A missing TITLE extra still gets a usable default title, and the case is reported as a
        // non-fatal exception.
        if (title == null) {
            title = getString(R.string.stock_image_activity_label);
            CrashReporter.getInstance().recordException(new IllegalStateException("PickerActivity started without TITLE"));
        }

        CharSequence styledTitle;

        SpannableString spannableString = new SpannableString(title);
        // Both spans cover the whole title; the true flag makes 25 a size in dip, so it scales
        // with screen density.
        spannableString.setSpan(
                new AbsoluteSizeSpan(25, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledTitle = spannableString;

        getActionBarCompat().setTitleText(styledTitle);

        // A null drawable skips the tint and is passed on to the action bar as is.
        Drawable upArrow = getDrawable(R.drawable.ph_caret_left);
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        getActionBarCompat().setUpIndicator(upArrow);


        binding.searchInput.setOnEditorActionListener(
                new EditorActionHandler(this, 0));

        // Underline the retry text view
        TextView retryTextView = binding.retryText;
        if (retryTextView != null) {
            retryTextView.setPaintFlags(retryTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        binding.retryText.setOnClickListener(
                new ClickDispatcher(13, this));

        // One handler, built with the CLIENT_ID extra, receives both outcomes of the topics query
        // through separate PendingResultCallback wrappers; only the success listener is given an
        // executor, Pools.smallPool.
        RequestBodyConverter topicsHandler = new RequestBodyConverter(this, clientId, false);
        PendingResult topicsQuery = FirebaseFirestore.b()
            .a("unsplash_topics")
            .h("isDeleted", false)
            .h("isActive", true)
            .c()
            .a();
        PendingResultCallback pendingResultCallback = new PendingResultCallback(topicsHandler);
        topicsQuery.addOnSuccessListener(Pools.smallPool, pendingResultCallback);

        topicsQuery.addOnFailureListener(new PendingResultCallback(topicsHandler));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Search swaps the app bar for the search bar and puts focus in the input.
        if (item.getItemId() == R.id.action_search) {
            binding.appBarLayout.setVisibility(View.GONE);
            binding.searchBar.setVisibility(View.VISIBLE);
            binding.searchInput.requestFocus();
            return true;

        } else if (item.getItemId() == android.R.id.home) {

            // Calls the parent's back handling directly, so the up button leaves the screen even
            // while the search bar is open, unlike the back key.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes search mode: restores the app bar, empties the input and keeps the keyboard hidden.
     * The view argument is not read, so null is accepted.
     */
    public void hideSearchBar(View v) {
        binding.searchBar.setVisibility(View.GONE);
        binding.appBarLayout.setVisibility(View.VISIBLE);
        binding.searchInput.clearFocus();
        binding.searchInput.setText("");
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (adapter != null) {
            // Fragments are gathered first and reset afterwards; of the adapter's positions, only
            // those holding an UnsplashTopicFragment are kept.
            java.util.List<UnsplashTopicFragment> fragments = new ArrayList<>();
            for (int i = 0; i < adapter.topics.size(); i++) {
                BaseFragment f = adapter.getFragment(i);
                if (f instanceof UnsplashTopicFragment) {
                    fragments.add((UnsplashTopicFragment) f);
                }
            }
            for (UnsplashTopicFragment f : fragments) {
                // Fragments with no query are left untouched; one with a query is cleared,
                // returned to page 1, stripped of its load-more handler and paging state, and
                // reloaded as a topic listing.
                if (f.query != null) {
                    f.query = null;
                    f.page = 1;
                    f.loadMoreHandler = null;
                    f.resetPaging();
                    f.loadTopics();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While searching, back only closes the search bar; a second press then leaves the screen.
        if (binding.searchBar.getVisibility() == View.VISIBLE) {
            hideSearchBar(null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hands the picked photo back to the screen that opened the picker: its id, its full-size URL
     * and the photographer's name, and closes the picker.
     */
    @Override
    public void onPhotoSelected(Photo photo) {
        Intent data = new Intent();
        data.putExtra("photo_id", photo.getId());
        // Each extra may be null when the photo has no URLs or no user, so the receiving screen
        // has to handle null.
        data.putExtra("photo_url", photo.getUrls() != null ? photo.getUrls().getRaw() : null);
        data.putExtra("photographer", photo.getUser() != null ? photo.getUser().getName() : null);
        setResult(RESULT_OK, data);
        finish();
    }
}
