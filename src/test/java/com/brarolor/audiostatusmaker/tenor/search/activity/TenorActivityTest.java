/*
 * Covers the two ways TenorActivity starts a search: a tapped tag tile and the keyboard action on
 * the search field. Both are checked through the intent it starts for a result, which carries the
 * term under KEY_QUERY. The returned GIF is fed back with receiveResult, after which the activity
 * must pass the same extra on and finish.
 */
package com.brarolor.audiostatusmaker.tenor.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brarolor.audiostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The GIF start screen: it shows the featured tags, each over its preview in a 16:9 tile, a tapped
 * tag or the typed words search for their term, and the GIF that the search returns is handed on
 * to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class TenorActivityTest {

    @Test
    public void aTappedTagSearchesAndTheFoundGifIsHandedOn() {
        TenorActivity activity = Robolectric.buildActivity(TenorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Six tag tiles once the looper has idled.
        assertEquals(6, activity.gifAdapter.getItemCount());

        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        // Position 1 is the love tag. The list is laid out first, since without layout no view
        // holder exists and the preview has no size.
        View tile = activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        View preview = tile.findViewById(R.id.tagImage);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tagImageContainer).getVisibility());
        assertTrue(preview.getWidth() > 0);
        // 0.5625 is 9/16, so the height is the width at 16:9, truncated to an int: a 1000 px wide
        // preview must be 562 px high.
        assertEquals((int) (preview.getWidth() * 0.5625f), preview.getHeight());
        tile.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals("love", search.intent.getStringExtra("KEY_QUERY"));

        // The extra here is a String, and the same value is expected back, which shows the
        // activity passes the extra on as it received it.
        Intent found = new Intent().putExtra("com.brarolor.audiostatusmaker.extra_gif_result", "local-2");
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, found);
        assertTrue(activity.isFinishing());
        assertEquals("local-2", shadowOf(activity).getResultIntent()
                .getSerializableExtra("com.brarolor.audiostatusmaker.extra_gif_result"));
    }

    @Test
    public void theKeyboardActionSearchesForTheTypedWords() {
        TenorActivity activity = Robolectric.buildActivity(TenorActivity.class).setup().get();
        // The search field is reached through the action_search menu item before any text is
        // entered.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        activity.binding.searchInput.setText("dance");
        // Passing the field's own imeOptions as the action id fires the action its keyboard would
        // send, whichever action the layout sets.
        activity.binding.searchInput.onEditorAction(activity.binding.searchInput.getImeOptions());

        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("dance", search.getStringExtra("KEY_QUERY"));
    }
}
