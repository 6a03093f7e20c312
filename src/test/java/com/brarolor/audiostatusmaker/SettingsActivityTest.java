/*
 * Checks two actions of the settings screen under Robolectric. With no purchase on record, the
 * free hero shows and its button starts the shop for a result tagged with its source. The rate
 * button starts a view intent for the app's store page and stores a flag in the usage preferences.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The settings screen: an unpaid user sees the free hero, whose button opens the shop for a
 * result; "rate us" opens the app's store page and remembers that the user went to rate.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void anUnpaidUserSeesTheFreeHeroThatOpensTheShop() {
        // No premium state is set up, so the screen builds as it would for an unpaid user.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.hero_free).getVisibility());
        // The two heroes are exclusive: the premium one is GONE, not merely invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.hero_premium).getVisibility());
        activity.findViewById(R.id.txt_get_premium).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShoppingActivity.class.getName(), started.intent.getComponent().getClassName());
        // upsell_source names the entry point that opened the shop, and 51 is the request code
        // under which the settings screen receives the shop's result.
        assertEquals("settings_hero", started.intent.getStringExtra("upsell_source"));
        assertEquals(51, started.requestCode);
    }

    @Test
    public void rateUsOpensTheStorePageAndIsRemembered() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.txt_rate_us).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brarolor.audiostatusmaker", store.getDataString());
        // The flag is written as part of the click, so it is already set when the store intent is
        // read. false is the default when the key is absent.
        assertTrue(activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .getBoolean("has_rated_app", false));
    }
}
