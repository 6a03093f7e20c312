/*
 * Drives the templates screen in Robolectric. It waits for the visible category page's background
 * load, lays out its list, then taps the last premium template and then the last free template on
 * the same activity. The premium tap must show a dialog and keep the activity running, and the
 * dialog's positive button records a shop intent. The free tap then finishes the activity and
 * records an editor intent, so the recorded intents are popped in that order.
 */
package com.brarolor.audiostatusmaker.creations.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarolor.audiostatusmaker.ShoppingActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.TemplateCategoryFragment;

/**
 * The templates screen: the open category page lists the catalogue's templates; a premium one
 * shows the unlock gate to an unpaid user and stays, the gate opening the shop with its source and
 * the template, and a free one opens the editor with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    @Test
    public void aFreeTemplateOpensTheEditorAndAPremiumOneTheGate() throws Exception {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().visible().get();
        TemplateCategoryFragment page = null;
        // The page loads its templates on a thread of its own.
        for (int i = 0; i < 50 && (page == null || page.adapter.getItemCount() == 0); i++) {
            // Polls up to 50 rounds of 100 ms, about 5 s. Each round runs the main looper so the
            // loader's posted results land, and takes the resumed category fragment.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TemplateCategoryFragment && fragment.isResumed()) {
                    page = (TemplateCategoryFragment) fragment;
                }
            }
        }
        // A RecyclerView keeps view holders only for laid-out positions, so this exact 1080 × 2000
        // measure and layout must happen before findViewHolderForAdapterPosition can return one.
        page.templateList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.templateList.layout(0, 0, 1080, 2000);
        int premium = -1;
        int free = -1;
        // Keeps the last premium index and the last free index. If there is none of a kind, that
        // index stays -1 and no view holder is found for it.
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            if (page.adapter.getCurrentList().get(i).isPremium()) {
                premium = i;
            } else {
                free = i;
            }
        }

        page.templateList.findViewHolderForAdapterPosition(premium).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertFalse(activity.isFinishing());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities rather than launching them. This pops the shop
        // intent, so the editor's intent is the next one.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("templates", shop.getStringExtra("upsell_source"));
        assertEquals(page.adapter.getCurrentList().get(premium).getId().toString(), shop.getStringExtra("item_id"));

        page.templateList.findViewHolderForAdapterPosition(free).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the editor finishes the templates screen, while the gate above left it running.
        assertTrue(activity.isFinishing());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditStatusActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(editor.getStringExtra("extra_template_id"));
    }
}
