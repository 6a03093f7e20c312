/*
 * Sets two Remote Config values by replacing the defaults container the SDK holds, then starts
 * ForceUpdateActivity under Robolectric and checks whether it finished itself during setup. The
 * config helper keeps every other default by copying the existing JSON first. The cases are a
 * required newer version, the untouched defaults, a version equal to the installed one and a
 * disabled flag.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ConfigContainer;

/**
 * The update wall: it stays, and its button opens the store, only while Remote Config asks for a
 * version newer than the installed 3.0.3, and its button opens the configured store page; otherwise
 * it closes itself at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateActivityTest {

    /** Sets the two keys over the defaults that the app set at start. */
    private static void config(String required, String minVersion) throws Exception {
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        // Copying the current defaults rather than starting empty keeps any other key the activity
        // reads at its start-up value.
        JSONObject values = new JSONObject(remote.g.defaults.configsJson.toString());
        values.put("force_update_required", required);
        values.put("force_update_current_version", minVersion);
        // The replaced container is what the next activity built reads, with no fetch involved.
        remote.g.defaults = new ConfigContainer(values, 0L);
    }

    @Test
    public void aRequiredUpdateKeepsTheWallAndItsButtonOpensTheStore() throws Exception {
        config("true", "3.1");
        ForceUpdateActivity activity = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();

        // false shows the activity did not close itself during setup.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.forceUpdateButton).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent's data must match the full store details address, so changing the package id
        // or that address breaks this assert.
        assertEquals("https://play.google.com/store/apps/details?id=com.brarolor.audiostatusmaker", store.getDataString());
    }

    @Test
    public void theWallClosesWhenTheFlagIsOffOrTheVersionIsCurrent() throws Exception {
        // No config call has run yet in this test, so this case uses the defaults the app set at
        // start; "3.0.3" then counts as current, and "false" closes the wall even for a higher
        // version.
        assertTrue(Robolectric.buildActivity(ForceUpdateActivity.class).setup().get().isFinishing());
        config("true", "3.0.3");
        assertTrue(Robolectric.buildActivity(ForceUpdateActivity.class).setup().get().isFinishing());
        config("false", "4.0");
        assertTrue(Robolectric.buildActivity(ForceUpdateActivity.class).setup().get().isFinishing());
    }
}
