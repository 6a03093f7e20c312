/*
 * Frame source that posts most of its work to an event loop. Calls must come in order: init
 * creates the frame queue that flush, getQueueSize and release use. configure and setCallback must
 * run before queueFrame, which requires both.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Objects;

public final class FrameBufferSource extends BaseSource {
    public final DecoderFactory decoderFactory;
    public FrameCallback callback;
    public MediaFormat3 format;
    public FrameQueue frameQueue;

    public FrameBufferSource(DecoderFactory factory, EventLoop eventLoop) {
        super(eventLoop);
        this.decoderFactory = factory;
    }

    @Override
    public synchronized void release() {
        // Shuts the frame queue down before the base release, all while holding this source's
        // lock.
        FrameQueue queue = this.frameQueue;
        queue.shutdown();
        super.release();
    }

    @Override
    public void flush() {
        EventLoop loop = (EventLoop) this.eventLoop;
        FrameQueue queue = this.frameQueue;
        Objects.requireNonNull(queue);
        // The flush action is built with kind 2 around the queue rather than this source.
        Runnable action = new Action(2, queue);
        loop.post(action, true);
    }

    @Override
    public int getQueueSize() {
        FrameQueue queue = this.frameQueue;
        int size;
        // Reads the pending deque's size while holding the queue's monitor.
        synchronized (queue) {
            size = ((ArrayDeque) queue.pending).size();
        }
        return size;
    }

    @Override
    public void queueFrame(int index, long timestamp) {
        MediaFormat3 format = this.format;
        Objects.requireNonNull(format);
        Objects.requireNonNull(this.callback);
        EventLoop loop = (EventLoop) this.eventLoop;
        // The format is captured now, so a later configure does not change frames already posted.
        loop.post(new DelayedDispatchTask(this, index, format, timestamp), true);
    }

    @Override
    public void reset() {
    }

    @Override
    public void configure(MediaFormat3 format, boolean flag) {
        this.format = format;
    }

    @Override
    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void queueBuffer(FrameBuffer buffer) {
        EventLoop loop = (EventLoop) this.eventLoop;
        Runnable task = new CallbackTask(this, 5, buffer);
        loop.post(task, true);
    }

    @Override
    public void init(FrameInfo2 info) {
        EventLoop loop = (EventLoop) this.eventLoop;
        DecoderFactory factory = this.decoderFactory;
        this.frameQueue = new FrameQueue(factory, info, loop);
    }

    @Override
    public void stop() {
        EventLoop loop = (EventLoop) this.eventLoop;
        // Stop is posted as an action of kind 1 on this source, and the true flag matches the
        // other posts.
        Runnable action = new Action(1, this);
        loop.post(action, true);
    }
}
