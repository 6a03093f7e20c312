/*
 * Adapts MediaCodec's frame-rendered callback to FrameRenderListener. The bridge is registered
 * with the codec but passes on the adapter it was built with, so listeners only ever see the
 * adapter.
 */
package app.core;

import android.media.MediaCodec;

/**
 * Passes the framework's frame-rendered callback on to a {@link FrameRenderListener}, naming the
 * adapter of the codec instead of the codec itself.
 */
public class FrameRenderBridge implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter adapter;
    public final FrameRenderListener listener;
    public final int kind;

    public FrameRenderBridge(CodecAdapter adapter, FrameRenderListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // The codec argument is dropped; both times are passed on unchanged.
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
