/*
 * Watches SharedPreferences for changes to the IABTCF_TCString key and ignores every other key.
 * When that key changes, it writes a debug line to the owner's event log and calls schedule(500L)
 * on the owner's delayed runner.
 */
package app.core;

import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public OwnerScreen owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                             String key) {

        // owner must be set before the listener gets a matching key; a null owner throws once
        // IABTCF_TCString changes.
        OwnerScreen owner = this.owner;

        if ("IABTCF_TCString".equals(key)) {

            EventLog tailState = owner.eventLog();

            LogChannel s = tailState.debug;

            s.log("IABTCF_TCString change picked up in listener.");

            DelayedRunner handler = owner.delayedRunner;
            FirebaseOutro.checkNotNull(handler);

            handler.schedule(500L);

        }
    }
}
