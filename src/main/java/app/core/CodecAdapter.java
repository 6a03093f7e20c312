/*
 * Gathers into one interface the buffer, surface, parameter and lifecycle calls that the player
 * makes on a media codec, so that an implementation can forward them to a platform codec or change
 * them on the way.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** The calls that the player makes on a media codec, so that a codec can be wrapped. */
public interface CodecAdapter {

    void setOutputSurface(Surface surface);

    void setOnFrameRenderedListener(FrameRenderListener listener, Handler handler);

    ByteBuffer getOutputBuffer(int index);

    void subscribeToVendorParameters(ArrayList names);

    boolean handleVendorFlag(MultiTypeHolder holder);

    void unsubscribeFromVendorParameters(ArrayList names);

    void setParameters(Bundle params);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

    void releaseOutputBuffer(int index);

    MediaFormat getOutputFormat();

    void detachOutputSurface();

    void queueSecureInputBuffer(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags);

    /**
     * The render time is in nanoseconds, while the queue calls take presentation times in
     * microseconds.
     */
    void releaseOutputBufferAt(int index, long renderTimeNs);

    ByteBuffer getInputBuffer(int index);

    void setVideoScalingMode(int mode);

    /**
     * Takes no timeout argument, unlike MediaCodec's own dequeue call.
     */
    int dequeueInputBuffer();

    void flush();

    void stopAndRelease();

    /**
     * The caller passes the BufferInfo that receives the dequeued buffer's details.
     */
    int dequeueOutputBuffer(MediaCodec.BufferInfo info);
}
