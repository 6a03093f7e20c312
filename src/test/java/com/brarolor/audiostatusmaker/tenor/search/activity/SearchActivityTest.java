/*
 * Starts SearchActivity with a padded query and idles the main looper so the results are in. It
 * then collects the ids of only the GifResultItem entries in the adapter, skipping other row
 * types. A tapped row must end the activity with the chosen Result as a Serializable extra.
 */
package com.brarolor.audiostatusmaker.tenor.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tenor.android.core.model.impl.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.GifResultItem;

/**
 * The GIF search: a query lists the matching GIFs of the catalogue under the pivot row, and a
 * tapped GIF goes back to the caller as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aQueryListsItsGifsAndATappedOneIsReturned() {
        // The spaces around dance check that the query is trimmed before it is shown in queryView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("KEY_QUERY", " dance ");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> ids = new ArrayList<>();
        for (Object item : (ArrayList<?>) activity.adapter.items) {
            if (item instanceof GifResultItem) {
                ids.add(((GifResultItem) item).result.getId());
            }
        }
        assertEquals("dance", activity.queryView.getText().toString());
        // The matches keep catalogue order, local-3 before local-4, and no other GIF matches.
        assertEquals(List.of("local-3", "local-4"), ids);

        activity.resultsView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.resultsView.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the first GIF, local-3, because position 0 holds the row ahead of
        // the GIFs. The list must be laid out first or no view holder exists.
        activity.resultsView.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Result picked = (Result) shadowOf(activity).getResultIntent()
                .getSerializableExtra("com.brarolor.audiostatusmaker.extra_gif_result");
        assertEquals("local-3", picked.getId());
    }
}
