/*
 * A loop thread that blocks on the queue, marks each request as taken and passes it back to its
 * response listener. Setting quit alone does not end a blocked take; interrupting the thread does.
 * An interrupt while quit is false is ignored, and the loop waits again.
 */
package app.core;

import java.util.concurrent.BlockingQueue;

/**
 * The thread that takes requests from the queue and hands them to the network; quit ends it.
 */
public final class CacheDispatcher extends Thread {
    public final BlockingQueue<QueuedRequest> queue;
    public final ResponseDelivery delivery;
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<QueuedRequest> queue, ResponseDelivery delivery) {
        this.queue = queue;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                QueuedRequest request = queue.take();
                request.addMarker("cache-queue-take");
                if (request.responseListener != null) {
                    request.responseListener.resendWaitingRequest(request);
                }
            } catch (InterruptedException e) {
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
