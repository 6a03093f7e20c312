/*
 * Walks the sticker flow end to end in Robolectric. StickerCategoriesActivity lists the
 * categories, and a tap starts StickerCategoryActivity for a result. The second screen's result
 * intent is then fed back to the first by hand with receiveResult. Each test idles the main looper
 * after setup, so that work posted during setup has run before counts are read. The asserted
 * counts, two categories, one match for "mus" and two stickers in the first category, come from
 * the catalogue the screens load.
 */
package com.brarolor.audiostatusmaker.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sticker screens: the catalogue's categories are listed and narrowed by the search, a tapped
 * category opens its stickers, and the sticker tapped there comes back through both screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerCategoriesActivityTest {

    /**
     * Measures and lays out the view at a fixed 1080 x 1920 px. A RecyclerView creates view
     * holders only during layout, so without this call findViewHolderForAdapterPosition returns
     * null.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aStickerPickedInACategoryComesBackToTheCaller() {
        StickerCategoriesActivity categories = Robolectric.buildActivity(StickerCategoriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, categories.adapter.getItemCount());

        layOut(categories.recyclerView);
        // Position 0 is the category with id love. The click starts the next screen for a result,
        // which Robolectric records instead of launching.
        categories.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(categories).getNextStartedActivityForResult();
        assertEquals(StickerCategoryActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("love", open.intent.getStringExtra("category_id_extra"));

        // The second screen is built from the recorded intent, so it receives exactly the category
        // extra the first screen sent; visible() attaches its window so the grid can be laid out.
        ActivityController<StickerCategoryActivity> controller =
                Robolectric.buildActivity(StickerCategoryActivity.class, open.intent).setup().visible();
        StickerCategoryActivity category = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        layOut(grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a sticker both sets RESULT_OK with a result intent and finishes the screen.
        assertTrue(category.isFinishing());
        Intent picked = shadowOf(category).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(category).getResultCode());

        // The original intent is passed back as the request. The first screen must then finish and
        // hand the sticker on under RESULT_KEY as a Parcelable.
        shadowOf(categories).receiveResult(open.intent, Activity.RESULT_OK, picked);
        assertTrue(categories.isFinishing());
        Parcelable sticker = shadowOf(categories).getResultIntent().getParcelableExtra(StickerCategoriesActivity.RESULT_KEY);
        assertNotNull(sticker);
    }

    @Test
    public void theSearchNarrowsTheCategories() {
        StickerCategoriesActivity categories = Robolectric.buildActivity(StickerCategoriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The count changes right after setText with no looper idle, so the filtering runs
        // synchronously on each text change. "zzz" shows that no match leaves an empty list, not
        // the full one.
        categories.binding.searchInput.setText("mus");
        assertEquals(1, categories.adapter.getItemCount());
        categories.binding.searchInput.setText("zzz");
        assertEquals(0, categories.adapter.getItemCount());
    }
}
