/*
 * Buffers incoming frames in a first-in, first-out queue and hands them to the listener when flush
 * runs. receive, shutdown and each poll take the object's lock, while the listener is called
 * outside it. Once shutdown sets a status, receive drops new frames, and shutdown with now set
 * also discards the queue.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Reads a client transport's frames: each received frame waits in order until the channel's
 * executor hands it to the listener; a protocol error shuts the transport down with its status.
 */
public final class TransportHandler {
    public final FrameListener listener;
    public final Owner owner;
    public final Queue<FramePayload> pending = new ArrayDeque<>();
    /** Null while the transport is open. */
    public Status shutdownStatus;

    public TransportHandler(FrameListener listener, Executor executor) {
        this.listener = listener;
        // The executor is only stored, wrapped in a Channel inside an Owner; nothing in this class
        // submits work to it.
        this.owner = new Owner(new Channel(executor));
    }

    /** Queues a received frame; it is delivered by a kind 2 TransportTask. */
    public synchronized void receive(FramePayload frame) {
        // Frames arriving after shutdown are dropped without any signal to the sender.
        if (shutdownStatus == null) {
            pending.add(frame);
        }
    }

    /** Hands the queued frames to the listener, in the order they came. */
    public void flush() {
        while (true) {
            FramePayload frame;
            synchronized (this) {
                // Only the poll is locked, so frames can keep arriving while the listener handles
                // one. A listener that throws ends the loop and leaves the later frames queued for
                // the next flush.
                frame = pending.poll();
            }
            if (frame == null) {
                return;
            }
            listener.onFrame(frame);
        }
    }

    /** Shuts the transport down; with now set, frames not yet delivered are dropped. */
    public synchronized void shutdown(Status status, boolean now) {
        if (shutdownStatus == null) {
            // The first status is kept; a later shutdown cannot replace it, but it can still clear
            // the queue.
            shutdownStatus = status;
        }
        if (now) {
            // Without now, queued frames stay and a later flush still delivers them.
            pending.clear();
        }
    }

    /** Receives the transport's frames. */
    public interface FrameListener {
        void onFrame(FramePayload frame);
    }

    /** The transport that the handler reads for. */
    public static final class Owner {
        public final Channel channel;

        public Owner(Channel channel) {
            this.channel = channel;
        }
    }

    /** The channel side of the transport, with the executor that its tasks run on. */
    public static final class Channel {
        public final Executor executor;

        public Channel(Executor executor) {
            this.executor = executor;
        }
    }
}
