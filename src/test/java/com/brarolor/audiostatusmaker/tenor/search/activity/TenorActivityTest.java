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
 * The GIF start screen: it shows the featured tags, a tapped tag or the typed words search for
 * their term, and the GIF that the search returns is handed on to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class TenorActivityTest {

    @Test
    public void aTappedTagSearchesAndTheFoundGifIsHandedOn() {
        TenorActivity activity = Robolectric.buildActivity(TenorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.gifAdapter.getItemCount());

        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals("love", search.intent.getStringExtra("KEY_QUERY"));

        Intent found = new Intent().putExtra("com.brarolor.audiostatusmaker.extra_gif_result", "local-2");
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, found);
        assertTrue(activity.isFinishing());
        assertEquals("local-2", shadowOf(activity).getResultIntent()
                .getSerializableExtra("com.brarolor.audiostatusmaker.extra_gif_result"));
    }

    @Test
    public void theKeyboardActionSearchesForTheTypedWords() {
        TenorActivity activity = Robolectric.buildActivity(TenorActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        activity.binding.searchInput.setText("dance");
        activity.binding.searchInput.onEditorAction(activity.binding.searchInput.getImeOptions());

        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("dance", search.getStringExtra("KEY_QUERY"));
    }
}
