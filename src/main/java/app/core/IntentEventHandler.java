/*
 * Reports the result of an asynchronous intent open to the event listener. Only the first onResult
 * call has any effect. On success, and if closeOnSuccess is set, the handler is closed as a
 * WebView2. The result is then stored in params under eventData's "event_id" and tracked as
 * "openIntentAsync" through the same handler cast to EventSink3.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class IntentEventHandler implements IntentCallback {

    public final boolean closeOnSuccess;
    public final HashMap params;
    public final Map eventData;
    public boolean sent;
    public final AudioEventListener handler;

    public IntentEventHandler(IntentContext intentContext, boolean closeOnSuccess, AudioEventListener audioEventListener,
                       HashMap hashMap, Map map) {
        this.closeOnSuccess = closeOnSuccess;
        this.handler = audioEventListener;
        this.params = hashMap;
        this.eventData = map;
        // The intent context is checked for null but not kept.
        Objects.requireNonNull(intentContext);
        this.sent = false;
    }

    @Override
    public final void onStatus(int i) {
    }

    @Override
    public final void onResult(boolean result) {
        // The sent flag turns every later call into a no-op.
        if (!this.sent) {
            AudioEventListener audioEventListener = this.handler;
            if (result && this.closeOnSuccess) {
                ((WebView2) audioEventListener).close();
            }

            this.sent = true;
            String str = (String) this.eventData.get("event_id");
            HashMap hashMap = this.params;
            EventSink3 createIntentCallback = (EventSink3) audioEventListener;
            // This writes into the map passed to the constructor. With event id "x" and result
            // true, that map gains x → true before it is tracked.
            hashMap.put(str, result);
            createIntentCallback.trackEvent("openIntentAsync", hashMap);
        }
    }
}
