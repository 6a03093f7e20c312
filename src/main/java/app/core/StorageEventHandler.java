/*
 * Handles gmsg messages in one of two modes fixed at construction. Mode 0 stores the
 * "persistentData" string in the store and saves it through AppContext's cache store. Any other
 * mode stores the "extras" string with an expiry and commits. Both paths change the store only
 * while holding its monitor, so concurrent messages are applied one at a time.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;

public final class StorageEventHandler implements GmsgListener {

    public final int mode;
    public final PersistentStore storage;


    private void savePersistentData(Object sender, Map msg) {

        // A null map, a missing key or an empty string leaves the store untouched.
        if (msg == null || !msg.containsKey("persistentData") || TextUtils.isEmpty((CharSequence) msg.get("persistentData"))) {
            return;
        }
        PersistentStore state = this.storage;
        String value = (String) msg.get("persistentData");
        synchronized (state) {

            state.data = value;

            // The save runs inside the lock, so it always writes the value just assigned.
            AppContext.instance.cache.getStore().save(state.data);
        }

    }

    public StorageEventHandler(PersistentStore state, int mode) {
        this.mode = mode;
        this.storage = state;
    }

    @Override
    public final void onMessage(Object sender, Map msg) {


        switch (this.mode) {
            case 0:
                savePersistentData(sender, msg);
                break;
            default:
                long expires;
                // A message without "extras" is ignored, even if it carries "expires".
                if (msg == null || !msg.containsKey("extras")) {
                    return;
                }
                String extrasJson = (String) msg.get("extras");
                // A missing or unparsable expiry becomes Long.MAX_VALUE. For example, "3600" gives
                // 3600 and "abc" gives Long.MAX_VALUE.
                if (msg.containsKey("expires")) {
                    try {
                        expires = Long.parseLong((String) msg.get("expires"));
                    } catch (NumberFormatException e) {
                        expires = Long.MAX_VALUE;
                    }

                } else {
                    expires = Long.MAX_VALUE;
                }

                PersistentStore state = this.storage;
                synchronized (state) {

                    state.extras = extrasJson;

                    state.expires = expires;

                    state.commit();
                }
                break;
        }
    }

}
