/*
 * Opens the shop under Robolectric with no purchase in the store and lets the main looper run
 * queued work. It then checks that neither the activity's isPremium nor the shared
 * MyApplication.premiumUser flag is set, and that the buy button shows the lifetime unlock text.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop: with the store holding no purchase, the user is not premium and the button offers
 * the lifetime unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    @Test
    public void anUnpaidUserIsOfferedTheUnlock() {
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isPremium);
        // premiumUser is static on MyApplication, so its value lives for the whole test JVM and
        // can carry over from any code that sets it.
        assertFalse(MyApplication.premiumUser);
        Button button = activity.findViewById(R.id.btn_get_premium);
        assertEquals(activity.getString(R.string.gate_cta_unlock_forever), button.getText().toString());
    }
}
