/*
 * Starts a dedicated background HandlerThread and keeps a Handler on its looper, so work posted
 * through the client runs off the main thread and in order.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/** The connection to the store's review service; its calls run on its own handler thread. */
public class ReviewServiceClient {
    public final Handler handler;

    public ReviewServiceClient(String name) {
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread must be started before
        // getLooper is called, because getLooper returns null for a thread that is not alive.
        HandlerThread thread = new HandlerThread(name, 10);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }
}
