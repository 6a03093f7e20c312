// Stand-in for the Play services Block Store client, which cannot run here: the values it stores
// stay in this app's private preferences on this device instead of the user's backed-up store.
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Stand-in of the Block Store client: method 0 retrieves the bytes stored under the keys of a
 * RequestAction (the first key found), method 1 stores the record of a TopicsManager; each comes
 * as the action of a built RequestBuilder.
 */
public final class StorageClient extends ApiClient {
    /** The Block Store API that the client is made for. */
    public static final Object API = "blockstore";

    public final Object api;
    public final Object keyType;
    public final Object options;

    public StorageClient(Context context, Object api, Object keyType, Object options) {
        super(context);
        this.api = api;
        this.keyType = keyType;
        this.options = options;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("blockstore_standin", Context.MODE_PRIVATE);
    }

    /**
     * Runs request, whose action is the call (a RequestAction or TopicsManager). The
     * result is the retrieved bytes (null when no key is stored) or Boolean.TRUE once stored.
     */
    @Override
    public PendingResult execute(int method, Object request) {
        try {
            Object action = ((RequestBuilder) request).action;
            if (action instanceof RequestAction) {
                KeyFilter filter = ((RequestAction) action).keyFilter;
                // Stops at the first key that has data; Block Store's retrieve answers with every
                // requested key that has data, in one map.
                for (Object key : filter.keys) {
                    String value = store().getString((String) key, null);
                    if (value != null) {
                        return PendingResult.forResult(Base64.decode(value, Base64.NO_WRAP));
                    }
                }
                // Block Store answers with an empty map then; here the result is null.
                return PendingResult.forResult(null);
            }
            if (action instanceof TopicsManager) {
                IdentityRecord record = ((TopicsManager) action).record;
                store().edit().putString(record.key, Base64.encodeToString(record.bytes, Base64.NO_WRAP)).apply();
                return PendingResult.forResult(Boolean.TRUE);
            }
            return PendingResult.forException(new UnsupportedOperationException("Unknown Block Store call " + method));
        } catch (RuntimeException e) {
            return PendingResult.forException(e);
        }
    }
}
