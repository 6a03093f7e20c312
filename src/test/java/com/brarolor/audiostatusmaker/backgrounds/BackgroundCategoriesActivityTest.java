/*
 * Walks the two background screens under Robolectric. The categories list is built and tapped, and
 * the intent it starts for a result is used to build the category screen. The intent that screen
 * returns is then fed back into the first one. The checks pin the catalogue's contents, the
 * request code, the ids passed along, and that the chosen path survives both hops.
 */
package com.brarolor.audiostatusmaker.backgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The background screens: the active categories of the catalogue are listed, a tapped category
 * lists its backgrounds (the deleted one left out), and the background tapped there comes back
 * through both screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCategoriesActivityTest {

    /**
     * Gives the list an exact 1080 by 1920 frame so that view holders exist. It then idles the
     * main looper so posted binding work runs before a holder is looked up.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBackgroundPickedInACategoryComesBackToTheCaller() {
        BackgroundCategoriesActivity categories = Robolectric.buildActivity(BackgroundCategoriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only active categories are listed, and two are expected.
        assertEquals(2, categories.adapter.getItemCount());

        layOut(categories.recyclerView);
        // Position 0 is the category whose id is colours.
        categories.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(categories).getNextStartedActivityForResult();
        // 4301 is the request code the categories screen uses to start a category; the result
        // below is returned against this same intent.
        assertEquals(4301, open.requestCode);
        assertEquals("colours", open.intent.getStringExtra("extra_category_id"));

        // The intent started above is reused to build the category screen, so that screen receives
        // exactly the extras the first screen set.
        BackgroundCategoryActivity category = Robolectric.buildActivity(BackgroundCategoryActivity.class, open.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four items are listed, and the deleted background is not among them.
        assertEquals(4, category.adapter.items.size());
        layOut(category.recyclerView);
        // Position 1 holds the background whose id is green.
        category.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(category.isFinishing());
        Intent picked = shadowOf(category).getResultIntent();
        assertEquals("green", picked.getStringExtra("extra_background_id"));

        // The category's own result is passed back with RESULT_OK. The categories screen then
        // finishes and forwards extra_background_path unchanged.
        shadowOf(categories).receiveResult(open.intent, Activity.RESULT_OK, picked);
        assertTrue(categories.isFinishing());
        assertEquals(picked.getStringExtra("extra_background_path"),
                shadowOf(categories).getResultIntent().getStringExtra("extra_background_path"));
    }
}
