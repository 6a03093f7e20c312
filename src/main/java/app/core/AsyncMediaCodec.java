/*
 * Feeds input buffers to a MediaCodec from a dedicated HandlerThread. Each queue call copies its
 * arguments into a pooled MessageParams and posts it to a CodecHandler with a message code: 1 for
 * plain input, 2 for secure input, 3 for flush and 4 for parameters. Before posting, each queue
 * call rethrows any RuntimeException held in pendingError, so a recorded error surfaces on the
 * caller's next call. start must run before any queue call, because it creates the handler. flush
 * blocks the caller on flushCondition until that condition is opened again.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodec implements InputBufferQueue {
    /**
     * Reusable MessageParams shared by every instance. Access is guarded by synchronizing on this
     * deque itself.
     */
    public static final ArrayDeque POOL = new ArrayDeque();
    public static final Object POOL_LOCK = new Object();
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    /**
     * flush closes this condition before posting its message, then waits on it until it is opened
     * again.
     */
    public final BlockingCondition flushCondition;
    /**
     * Stays null until start runs. Every queue method dereferences it, so calling one of them
     * earlier throws NullPointerException.
     */
    public CodecHandler handler;
    /**
     * Holds at most one RuntimeException, which is rethrown on the calling thread at its next
     * call.
     */
    public final AtomicReference pendingError;
    public boolean started;

    public AsyncMediaCodec(MediaCodec mediaCodec, HandlerThread handlerThread) {
        BlockingCondition condition = new BlockingCondition();
        this.codec = mediaCodec;
        this.handlerThread = handlerThread;
        this.flushCondition = condition;
        this.pendingError = new AtomicReference();
    }

    /**
     * Returns a pooled message, or a new one when the pool is empty. A pooled message keeps its
     * old field values and cryptoInfo arrays, so callers must set every field they rely on.
     */
    public static MessageParams acquireMessage() {
        ArrayDeque pool = POOL;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (MessageParams) pool.removeFirst();
            }
            MessageParams message = new MessageParams();
            return message;
        }
    }

    /**
     * The pool has no size limit; each message handed back stays available for the next
     * acquireMessage.
     */
    public static void releaseMessage(MessageParams message) {
        ArrayDeque pool = POOL;
        synchronized (pool) {
            pool.add(message);
        }
    }

    @Override
    public final void rethrowPendingError() {
        // getAndSet reads and clears the error in one atomic step, so a stored error is thrown to
        // only one caller.
        RuntimeException andSet = (RuntimeException) this.pendingError.getAndSet(null);
        if (andSet != null) {
            throw andSet;
        }
    }

    @Override
    public final void setParameters(Bundle bundle) {
        rethrowPendingError();
        Handler codecHandler = this.handler;
        String str = Format.DESCRIPTION;
        // Code 4 carries the Bundle itself as the message object.
        codecHandler.obtainMessage(4, bundle).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoData cryptoData, long timeUs, int flags) {
        rethrowPendingError();
        MessageParams acquireMessage = acquireMessage();
        acquireMessage.index = index;
        // Secure buffers always use offset 0, overwriting whatever offset the pooled message held
        // before.
        acquireMessage.offset = 0;
        acquireMessage.timeUs = timeUs;
        acquireMessage.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = acquireMessage.cryptoInfo;
        cryptoInfo.numSubSamples = cryptoData.numSubSamples;
        int[] sourceClearData = cryptoData.numBytesOfClearData;
        int[] numBytesOfClearData = cryptoInfo.numBytesOfClearData;
        // Copies into the pooled array when it is large enough, else allocates a copy. For
        // example, a pooled length-2 array with a length-4 source gives a new length-4 array,
        // while a pooled length-8 array is reused with its first 4 entries overwritten. A null
        // source leaves the pooled array as it is.
        if (sourceClearData != null) {
            if (numBytesOfClearData == null || numBytesOfClearData.length < sourceClearData.length) {
                numBytesOfClearData = Arrays.copyOf(sourceClearData, sourceClearData.length);
            } else {
                System.arraycopy(sourceClearData, 0, numBytesOfClearData, 0, sourceClearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        int[] sourceEncryptedData = cryptoData.numBytesOfEncryptedData;
        int[] numBytesOfEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (sourceEncryptedData != null) {
            if (numBytesOfEncryptedData == null || numBytesOfEncryptedData.length < sourceEncryptedData.length) {
                numBytesOfEncryptedData = Arrays.copyOf(sourceEncryptedData, sourceEncryptedData.length);
            } else {
                System.arraycopy(sourceEncryptedData, 0, numBytesOfEncryptedData, 0, sourceEncryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        byte[] sourceKey = cryptoData.key;
        byte[] key = cryptoInfo.key;
        if (sourceKey != null) {
            if (key == null || key.length < sourceKey.length) {
                key = Arrays.copyOf(sourceKey, sourceKey.length);
            } else {
                System.arraycopy(sourceKey, 0, key, 0, sourceKey.length);
            }
        }
        // Throws NullPointerException when neither the source nor the pooled message has a key.
        key.getClass();
        cryptoInfo.key = key;
        byte[] sourceIv = cryptoData.iv;
        byte[] iv = cryptoInfo.iv;
        if (sourceIv != null) {
            if (iv == null || iv.length < sourceIv.length) {
                iv = Arrays.copyOf(sourceIv, sourceIv.length);
            } else {
                System.arraycopy(sourceIv, 0, iv, 0, sourceIv.length);
            }
        }
        iv.getClass();
        cryptoInfo.iv = iv;
        cryptoInfo.mode = cryptoData.mode;
        // The encryption pattern is set only on API 24 and above, the level where
        // MediaCodec.CryptoInfo gained setPattern.
        if (Build.VERSION.SDK_INT >= 24) {
            PatternHelper.prepare();
            CryptoInfoHelper.setPattern(cryptoInfo,
                    PatternHelper.create(cryptoData.blocksToEncrypt, cryptoData.blocksToSkip));
        }
        Handler codecHandler = this.handler;
        String str = Format.DESCRIPTION;
        codecHandler.obtainMessage(2, acquireMessage).sendToTarget();
    }

    @Override
    public final void flush() {
        // Does nothing before start or after shutdown.
        if (this.started) {
            try {
                Handler codecHandler = this.handler;
                codecHandler.getClass();
                // Drops messages that were posted but not yet handled, so the flush message is the
                // next one the handler sees.
                codecHandler.removeCallbacksAndMessages(null);
                BlockingCondition condition = this.flushCondition;
                // The condition is closed before the flush is posted, so block waits for this
                // flush rather than returning on an earlier open state.
                condition.close();
                Handler codecHandler2 = this.handler;
                codecHandler2.getClass();
                codecHandler2.obtainMessage(3).sendToTarget();
                condition.block();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before converting the interruption into an unchecked
                // exception.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int flags, long timeUs) {
        rethrowPendingError();
        MessageParams acquireMessage = acquireMessage();
        acquireMessage.index = index;
        acquireMessage.offset = offset;
        acquireMessage.timeUs = timeUs;
        acquireMessage.flags = flags;
        Handler codecHandler = this.handler;
        String str = Format.DESCRIPTION;
        // Code 1 marks a plain, unencrypted input buffer.
        codecHandler.obtainMessage(1, acquireMessage).sendToTarget();
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            // Flushes first, so the handler finishes the flush before its looper is told to quit.
            flush();
            this.handlerThread.quit();
        }
        // A HandlerThread that has run cannot be started again, so a later start on this instance
        // would throw IllegalThreadStateException. Each instance is therefore single-use.
        this.started = false;
    }

    @Override
    public final void start() {
        if (!this.started) {
            // The thread must be running before getLooper can hand back its looper for the
            // handler.
            this.handlerThread.start();
            this.handler = new CodecHandler(this, handlerThread.getLooper());
            this.started = true;
        }
    }
}
