/*
 * Effect adapter for previewing that holds at most one input frame, hands its timing to a
 * TimedTarget and reports frames back to the input listener. queueInputFrame stores the frame and
 * either resolves its timing at once or parks a ReadyCallback until the target's clock has an
 * index; releaseOutputFrame then reports the frame processed and asks for the next.
 * signalEndOfInput ends the stream at once only when no frame has been counted as pending.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreviewEffectHandler implements PreviewEffect {
    public final TaskDispatcher surface;
    public Lifecycle lifecycle;
    public EventFactory eventFactory;
    public FrameBuffer callback;
    public final AtomicInteger pendingCount;
    public final AtomicBoolean flushed;

    public PreviewEffectHandler(TaskDispatcher surface) {
        super();
        this.surface = surface;
        // Placeholder listeners until setInputListener and setOutputListener supply real ones.
        this.lifecycle = new LifecycleImpl(1);
        this.eventFactory = new EventFactoryImpl(1);
        this.pendingCount = new AtomicInteger();
        this.flushed = new AtomicBoolean();
    }

    @Override
    public final void signalEndOfInput() {
        if (this.pendingCount.get() == 0) {
            this.eventFactory.onEndOfStream();
        } else {
            this.flushed.set(true);
        }
    }

    @Override
    public final void clearInputFrame() {
        this.callback = null;
    }

    @Override
    public final void setInputListener(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // With no frame held, the new listener is asked for input right away.
        if (this.callback == null) {
            lifecycle.onReadyForInput();
        }
    }

    @Override
    public final void queueInputFrame(DecoderFactory decoderFactory, FrameBuffer outputSurface, long presentationTimeUs) {
        this.callback = outputSurface;
        ReadyCallback releaser = new ReadyCallback(this);
        TimedTarget target = (TimedTarget) this.surface.target;
        Object lock = target.lock;
        int i;
        boolean deferred = false;

        synchronized (lock) {
            i = target.clock.index;
            if (i == -1) {
                // Not ready yet: the waiter is resolved later
                target.timer.add(presentationTimeUs);
                target.waiters.add(releaser);
                deferred = true;
            }
        }

        if (!deferred) {
            // Resolution runs after the synchronized block ends, so ReadyCallback never executes
            // while holding target.lock.
            releaser.onResolved(TimedTarget.resolve(i, presentationTimeUs, target.timeBase));
        }

        this.pendingCount.incrementAndGet();
    }

    @Override
    public final void setErrorListener(Executor executor, ResultCallback resultCallback) {
    }

    @Override
    public final void releaseOutputFrame(FrameBuffer originalSurface) {
        // The released frame must be the one last queued, compared by id.
        Assertions.checkState(originalSurface.id == this.callback.id);
        this.lifecycle.onInputFrameProcessed(originalSurface);
        this.lifecycle.onReadyForInput();
    }

    @Override
    public final void flush() {
        throw new UnsupportedOperationException("This effect is not supported for previewing.");
    }

    @Override
    public final void setOutputListener(SaveParams eventFactory) {
        this.eventFactory = eventFactory;
    }
}
