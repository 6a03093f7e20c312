/*
 * Shows the sticker catalog as a vertical list of categories and returns the sticker the user
 * finally picks to its own caller. Categories arrive through the StickerCategoriesListener
 * callbacks. A load error or an empty catalog cancels the screen. Loaded ids and labels are
 * appended to both adapter lists. Opening a category starts StickerCategoryActivity with request
 * code 105234, and passes along whether the list came from cache. A sticker sent back from that
 * screen is put into a new result, and this activity finishes. A search bar can replace the
 * toolbar, and Back collapses it before leaving.
 */
package com.brarolor.audiostatusmaker.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.brarolor.audiostatusmaker.R;

import java.io.IOException;
import java.util.ArrayList;

import app.core.AccountInfo;
import app.core.ActivityAllStickersBinding;
import app.core.AudioPickerContext;
import app.core.BindingUtils;
import app.core.SpacingItemDecoration;
import app.core.LoggerRegistry;
import app.core.ServiceErrorCode;
import app.core.ServiceException;
import app.core.Sticker;
import app.core.StickerCategoriesListener;
import app.core.StickerCategory;
import app.core.StickerCategoryAdapter;
import app.core.TextWatcherAdapter;

/** Activity for all stickers */
public class StickerCategoriesActivity extends AudioPickerContext
    implements StickerCategoriesListener {
  /**
   * Extra key for the chosen Sticker parcelable. onActivityResult uses the same literal string
   * both to read the child's result and to write this activity's own result.
   */
  public static final String RESULT_KEY = "sticker_category_activity_result";
  public StickerCategoryAdapter adapter;
  public RecyclerView recyclerView;
  public ActivityAllStickersBinding binding;
  /**
   * Records whether the last category list came from cache. It is set in onCategoriesLoaded and
   * forwarded to every opened category, so that screen can show its own offline notice.
   */
  public boolean fromCache = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = BindingUtils.inflate(this, R.layout.activity_all_stickers);
    getWindow().setStatusBarColor(Color.parseColor("#000000"));
    findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#000000"));
    LoggerRegistry.setup(this);
    MaterialToolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    SpannableString spannableString =
        new SpannableString(getString(R.string.activity_all_stickers_label));
    // The true argument makes 25 a dp size. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the
    // size and colour spans cover exactly the whole title.
    spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, spannableString.length(), 33);
    spannableString.setSpan(
        new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 33);
    getSupportActionBar().setTitle(spannableString);
    Drawable upArrow = getDrawable(R.drawable.ph_caret_left);
    if (upArrow != null) {
      upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }
    getSupportActionBar().setHomeAsUpIndicator(upArrow);
    binding.searchInput.addTextChangedListener(new TextWatcherAdapter(5, this));
    AccountInfo accountInfo = AccountInfo.getInstance(this);
    accountInfo.sync(this);

    recyclerView = findViewById(R.id.recyclerView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    SpacingItemDecoration itemDecorator =
        new SpacingItemDecoration(
            (int) getResources().getDimension(R.dimen.sticker_categories_separation),
            LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(itemDecorator);
    // The adapter starts empty, and rows appear only when onCategoriesLoaded appends to it.
    adapter = new StickerCategoryAdapter(new ArrayList<>(), this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onLoadError(Exception exception) {
    // Callbacks can arrive after the activity has started closing. This guard skips the toast and
    // a second setResult/finish in that case.
    if (!isFinishing() && !isDestroyed()) {

      // An IOException, or a ServiceException with code UNAVAILABLE, counts as offline. Every
      // other exception shows the generic error.
      Toast.makeText(
              this,
              exception instanceof java.io.IOException
                      || (exception instanceof ServiceException
                      && ((ServiceException) exception).code == ServiceErrorCode.UNAVAILABLE)
                  ? R.string.sticker_error_offline
                  : R.string.sticker_error_generic,
              Toast.LENGTH_SHORT)
          .show();
      setResult(
          Activity.RESULT_CANCELED,
          new Intent());
      finish();
    }
  }

  @Override
  public void onCategoriesLoaded(
      ArrayList categoryIds,  ArrayList categoryLabels, boolean fromcache) {
    if (!isFinishing() && !isDestroyed()) {
      // An empty id list ends the screen with RESULT_CANCELED. If the list came from cache the
      // offline message is shown, otherwise the empty-catalog message.
      if (categoryIds.isEmpty()) {

        Toast.makeText(
                this,
                fromcache ? R.string.sticker_error_offline : R.string.sticker_empty_catalog,
                Toast.LENGTH_SHORT)
            .show();
        setResult(
            Activity.RESULT_CANCELED,
            new Intent());
        finish();
        return;
      }
      binding.offlineNotice.setVisibility(fromcache ? View.VISIBLE : View.GONE);
      this.fromCache = fromcache;
      ArrayList categories = new ArrayList();

      // Labels are paired with ids by index. With 3 ids and 2 labels, the third category gets a
      // null label, which StickerCategoryActivity later replaces with its default label.
      for (int i = 0; i < categoryIds.size(); ++i) {
        categories.add(
            new StickerCategory(
                (String) categoryIds.get(i),
                i < categoryLabels.size() ? (String) categoryLabels.get(i) : null));
      }

      // New categories go into both the full and the filtered list, and only the appended range is
      // announced. For example, 4 existing items plus 3 new ones notifies positions 4 to 6.
      ArrayList adapterCategories = adapter.categories;
      int previousSize = adapterCategories.size();
      adapterCategories.addAll(categories);
      adapter.filteredCategories.addAll(categories);
      adapter.notifyItemRangeInserted(previousSize, categories.size());
    }
  }

  public void openCategory(StickerCategory category) {
    String categoryId = category.categoryId;
    String categoryLabel = category.label;
    boolean fromCache1 = this.fromCache;
    Intent intent = new Intent(this, StickerCategoryActivity.class);
    intent.putExtra("category_id_extra", categoryId);
    intent.putExtra("category_label_extra", categoryLabel);
    intent.putExtra("from_cache_extra", fromCache1);
    // This request code must match the check in onActivityResult, or the chosen sticker is never
    // forwarded.
    startActivityForResult(intent, 105234);
  }

  public void hideSearchBar(View view) {
    binding.searchBar.setVisibility(View.GONE);
    binding.toolbarContainer.setVisibility(View.VISIBLE);
    binding.searchInput.clearFocus();
    // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard goes away together with the search
    // bar.
    getWindow().setSoftInputMode(3);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK (-1) from the category screen is handled. A cancelled child leaves this list
    // open for another choice.
    if (requestCode == 105234 && resultCode == -1) {
      if (data == null) {
        return;
      }

      // A result without a sticker is ignored, and the list stays open.
      if (data.getParcelableExtra("sticker_category_activity_result") == null) {
        return;
      }

      // The sticker is copied into a fresh Intent under the same key, so this activity's caller
      // receives it directly and the whole picker closes.
      Sticker sticker = data.getParcelableExtra("sticker_category_activity_result");
      Intent selectionData = new Intent();
      selectionData.putExtra("sticker_category_activity_result", sticker);
      setResult(Activity.RESULT_OK, selectionData);
      this.finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Back first collapses an open search bar, and leaves only when the bar is already hidden.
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
    // Up calls super.onBackPressed directly, skipping the search-bar check in onBackPressed, so it
    // leaves even while searching.
    if(id == android.R.id.home) {
      super.onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
