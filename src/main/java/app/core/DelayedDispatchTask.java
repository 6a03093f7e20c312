/*
 * Task that, when run, builds a FrameBuffer for the stored request id, sized to the request spec's
 * width and height, and schedules it on the owner's frame queue at the stored timestamp.
 */
package app.core;

import java.util.LinkedHashMap;

public final class DelayedDispatchTask implements Task2 {
    public final FrameBufferSource owner;
    public final int requestId;
    public final MediaFormat3 request;
    public final long timestamp;

    public DelayedDispatchTask(FrameBufferSource owner, int requestId, MediaFormat3 request, long timestamp) {
        this.owner = owner;
        this.requestId = requestId;
        this.request = request;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int width;
        FrameBufferSource source = this.owner;
        int i = this.requestId;
        MediaFormat3 req = this.request;
        long j = this.timestamp;
        FrameBuffer frame = new FrameBuffer(i, -1, (width = req.spec.width), req.spec.height);
        FrameQueue frameQueue = source.frameQueue;
        // getClass() throws NullPointerException if the owner has no queue, before anything is
        // scheduled.
        frameQueue.getClass();
        frameQueue.schedule(frame, j);
        int format = req.spec.width;
        LinkedHashMap linkedHashMap = TraceRegistry.entries;
        synchronized (TraceRegistry.class) {
        }
    }
}
