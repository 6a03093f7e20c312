/*
 * Opens PickerActivity with CLIENT_ID local and a title, and finds the list inside the
 * UnsplashTopicFragment that the fragment manager holds. It checks that list before and after a
 * search. The same RecyclerView reference is kept across the search, so the search results must
 * replace the topic's photos in that list. Tapping a photo must finish the activity with photo_id,
 * photographer and photo_url extras.
 */
package com.brarolor.audiostatusmaker.unsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.UnsplashTopicFragment;

/**
 * The stock photo picker: the first topic's page lists its photos, a search lists the matching
 * photos instead, and the tapped photo goes back to the caller with its id, image address and
 * photographer.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {

    @Test
    public void aSearchedPhotoIsPickedWithItsCredit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .putExtra("CLIENT_ID", "local").putExtra("TITLE", "Photos");
        PickerActivity activity = Robolectric.buildActivity(PickerActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = null;
        // If several topic fragments are attached, the last one found wins. With none, photos
        // stays null and the count check below fails with a NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnsplashTopicFragment) {
                photos = ((UnsplashTopicFragment) fragment).recyclerView;
            }
        }
        assertEquals(2, photos.getAdapter().getItemCount());

        activity.binding.searchInput.setText("sea");
        // The keyboard's action key, as the field offers it.
        activity.binding.searchInput.onEditorAction(activity.binding.searchInput.getImeOptions());
        // Idling again lets the search results replace the topic's two photos before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        // The list is laid out before the click, since view holders exist only after layout.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("local-ocean", picked.getStringExtra("photo_id"));
        assertEquals("Local Catalogue", picked.getStringExtra("photographer"));
        // Only the end of the address is checked, so the part before /bg_color_blue is free to
        // vary.
        assertTrue(picked.getStringExtra("photo_url").endsWith("/bg_color_blue"));
    }
}
