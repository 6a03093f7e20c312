/*
 * Shows the stickers of one category and hands the chosen sticker back to its caller. The category
 * id, label and cache flag come from the extras set by StickerCategoriesActivity. A missing id is
 * reported and cancels the screen. Otherwise a StickerListFragment for that id is added to the
 * container. Selection and cancellation arrive through the StickerCategoryListener callbacks, and
 * each one sets a result and finishes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarolor.audiostatusmaker.R;

import app.core.AudioPickerContext;
import app.core.BaseBinding;
import app.core.BindingUtils;
import app.core.ErrorReporter;
import androidx.fragment.app.FragmentManager;
import app.core.LoggerRegistry;
import app.core.MiscUtils;
import app.core.Sticker;
import app.core.StickerCategoryListener;
import app.core.StickerListFragment;
import app.core.TransactionRecord;

public class StickerCategoryActivity extends AudioPickerContext
    implements StickerCategoryListener {
  /**
   * Set only when the id extra is present. It stays null if the activity finishes early.
   */
  public String categoryId;
  public BaseBinding binding;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = BindingUtils.inflate(this, R.layout.activity_sticker_category);
    getWindow().setStatusBarColor(Color.parseColor("#000000"));

    findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#000000"));
    LoggerRegistry.setup(this);
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    String categoryIdTemp = getIntent().getStringExtra("category_id_extra");
    // Without an id nothing can be listed, so the error is reported and the caller gets
    // RESULT_CANCELED. The else branch holds all remaining setup, so none of it runs.
    if (categoryIdTemp == null) {
      ErrorReporter.getInstance()
          .report(new IllegalStateException("Sticker category opened without an id"));
      setResult(
          Activity.RESULT_CANCELED,
          new Intent());
      finish();
    } else {
      this.categoryId = categoryIdTemp;
      String categoryLabel = getIntent().getStringExtra("category_label_extra");
      // A null or empty label falls back to the default string before its words are capitalized
      // for the title.
      if (categoryLabel == null || categoryLabel.isEmpty()) {
        categoryLabel = this.getString(R.string.default_sticker_category_label);
      }
      SpannableString spannableString =
              new SpannableString(MiscUtils.capitalizeWords(categoryLabel));
      spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, spannableString.length(), 33);
      spannableString.setSpan(
              new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 33);
      getSupportActionBar().setTitle(spannableString);
      Drawable upArrow = getDrawable(R.drawable.ph_caret_left);
      if (upArrow != null) {
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      }
      getSupportActionBar().setHomeAsUpIndicator(upArrow);
      // Defaults to false, which hides the offline notice when the caller passed no flag.
      boolean fromCache = getIntent().getBooleanExtra("from_cache_extra", false);
      binding.offlineNotice.setVisibility(fromCache ? View.VISIBLE : View.GONE);
      FragmentManager fragmentManager = getSupportFragmentManager();
      // The fragment is built from this.categoryId, which was just validated, and committed into
      // fragment_container.
      TransactionRecord transaction = new TransactionRecord(fragmentManager);
      transaction.addOperation(
              R.id.fragment_container, StickerListFragment.newInstance(this.categoryId, false), null, 1);
      transaction.commit(false);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Nothing is inflated, so this screen shows no menu items. The action_search branch below only
    // consumes the event.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_search) {
      return true;
    }
    if(id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCancelled() {
    setResult(
        Activity.RESULT_CANCELED,
        new Intent());
    finish();
  }

  @Override
  public void onStickerSelected(Sticker sticker, boolean flag) {
    Intent result = new Intent();
    // Uses the same key that StickerCategoriesActivity reads after request code 105234.
    result.putExtra("sticker_category_activity_result", sticker);
    setResult(Activity.RESULT_OK, result);
    finish();
  }
}
