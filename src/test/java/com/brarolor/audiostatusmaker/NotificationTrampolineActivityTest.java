/*
 * Drives the notification trampoline under Robolectric and checks which screens it starts, and in
 * what order. The helper open builds a tap intent with a deeplink and a padded category id, runs
 * the activity through setup, and pulls the two started intents from the application's queue. The
 * tests then check that the bottom screen clears the task and that the top screen depends on the
 * deeplink.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * A tapped notification: the trampoline opens the dashboard with the linked screen on top of it
 * (the templates of the named category, else the editor) and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTrampolineActivityTest {

    /**
     * Returns the started intents bottom first: index 0 is the screen started first and index 1 is
     * the one started last. The category id is padded with spaces so that the template case can
     * check it arrives trimmed.
     */
    private static Intent[] open(String deeplink) {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationTrampolineActivity.class);
        tap.putExtra("deeplink", deeplink);
        tap.putExtra("category_id", " love ");
        NotificationTrampolineActivity activity = Robolectric.buildActivity(NotificationTrampolineActivity.class, tap).setup().get();
        // The trampoline must already have finished during setup, before any started intent is
        // read.
        assertTrue(activity.isFinishing());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The last started comes first.
        Intent top = app.getNextStartedActivity();
        // The second read is the earlier start, so the array is put in bottom-to-top order. With
        // fewer than two starts, one entry is null and the callers fail on it.
        return new Intent[] {app.getNextStartedActivity(), top};
    }

    @Test
    public void aTemplateLinkOpensTheCategoryOverTheDashboard() {
        Intent[] stack = open("template");

        assertEquals(ComposeRootActivity.class.getName(), stack[0].getComponent().getClassName());
        // CLEAR_TASK on the dashboard intent means the dashboard replaces the task it starts in,
        // and the linked screen then goes on top of it.
        assertTrue((stack[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(TemplateActivity.class.getName(), stack[1].getComponent().getClassName());
        // " love " went in, so this also checks that the id is trimmed on the way through.
        assertEquals("love", stack[1].getStringExtra("initial_category_id"));
        assertEquals("notification", stack[1].getStringExtra("entry_via"));
    }

    @Test
    public void anyOtherLinkOpensTheEditor() {
        // Only the top intent is checked here; any deeplink other than "template" is expected to
        // reach the editor.
        assertEquals(EditStatusActivity.class.getName(), open("editor")[1].getComponent().getClassName());
    }
}
