/*
 * A Robolectric check that a skeleton tile sets its measured height from an exact width and the
 * width:height ratio in its tag, with one fallback height for tags it cannot use.
 */
package com.brarolor.audiostatusmaker.creations.templates;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The template list's loading tiles take their height from the "width:height" ratio in their tag.
 */
@RunWith(RobolectricTestRunner.class)
public class SkeletonTileViewTest {

    private static int measuredHeight(Object tag, int width) {
        SkeletonTileView view = new SkeletonTileView(RuntimeEnvironment.getApplication(), null);
        view.setTag(tag);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void heightFollowsTheTagRatioAndFallsBackOnABadOne() {
        // At 320 px wide, 16:9 gives 320 × 9 / 16 = 180.
        assertEquals(180, measuredHeight("16:9", 320));
        // A zero width part and a tag with no colon both give 180, the same height a 16:9 tag
        // gives.
        assertEquals(180, measuredHeight("0:9", 320));
        assertEquals(180, measuredHeight("wide", 320));
    }
}
