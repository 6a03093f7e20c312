/*
 * Runs the launcher activity under Robolectric and checks what it writes to its preference files
 * and where it goes next. Setup stores the version code in the setup preferences. The what's-new
 * timestamp in the usage preferences is set only when a previously stored version code is below
 * 30000. The landing screen is chosen off the main thread, so the first test polls for the started
 * intent.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * The launcher: it stores the app's version code, arms the what's-new prompt only on an upgrade
 * from a version below 30000, and, with no earlier creation, lands on the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void freshLaunchStoresTheVersionAndLandsOnTheEditor() throws Exception {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, launcher()).setup().get();

        SharedPreferences setup = activity.getSharedPreferences("com.brarolor.audiostatusmaker.setup",
                Context.MODE_PRIVATE);
        // Setup writes 30014 under version_code; the -1 default would show that nothing was
        // written.
        assertEquals(30014, setup.getInt("version_code", -1));
        // The route is chosen on a background thread, which then starts the landing screen.
        Intent next = null;
        // Polls up to 100 times, 50 ms apart, about five seconds in all. Each round idles the main
        // looper so that a start posted back from the background thread runs before the queue is
        // checked.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(next);
        // With no earlier creation in this fresh environment, the route ends on the editor.
        assertEquals(EditStatusActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyAnUpgradeFromBelow30000ArmsWhatsNew() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences usage = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage",
                Context.MODE_PRIVATE);

        // A first launch finds no stored version code, so it leaves whats_new_armed_at unset.
        Robolectric.buildActivity(SetupActivity.class, launcher()).setup();
        assertFalse(usage.contains("whats_new_armed_at"));

        // commit writes synchronously, so the next launch sees 29010 as the previous version.
        context.getSharedPreferences("com.brarolor.audiostatusmaker.setup", Context.MODE_PRIVATE)
                .edit().putInt("version_code", 29010).commit();
        Robolectric.buildActivity(SetupActivity.class, launcher()).setup();
        // 29010 is below 30000, so this launch stores a positive timestamp.
        assertTrue(usage.getLong("whats_new_armed_at", 0) > 0);
    }
}
