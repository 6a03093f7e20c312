/*
 * Handler whose integer type selects how messages are dispatched. Type 4 sends each message
 * through the overridable handleTypedMessage, which by default does standard dispatch.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TypedMessageHandler extends Handler {
    public final int type;

    public TypedMessageHandler(Looper looper, int i, boolean async) {
        super(looper);
        this.type = i;
    }

    /**
     * Subclasses override this to intercept type-4 messages; the default behaves like normal
     * dispatch.
     */
    public void handleTypedMessage(Message message) {
        super.dispatchMessage(message);
    }

    // Only handlers of type 4 route messages through handleTypedMessage.
    public void dispatchMessage(Message message) {
        switch (this.type) {
            case 4:
                handleTypedMessage(message);
                break;
            default:
                super.dispatchMessage(message);
                break;
        }
    }

    public TypedMessageHandler(Looper looper, int i) {
        super(looper);
        this.type = i;
        Looper.getMainLooper();
    }

    /**
     * Following the Handler contract, the callback gets each message before handleMessage.
     */
    public TypedMessageHandler(Looper looper, Handler.Callback callback, int i) {
        super(looper, callback);
        this.type = i;
    }
}
