package app.core;

import android.hardware.Camera;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera's preview-frame callback: hands each frame to the processors of its preview stream,
 * then gives the buffer back to the camera so that the next frame can be written into it.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    private final PreviewStream stream;

    public PreviewFrameCallback(PreviewStream stream) {
        this.stream = stream;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PreviewSize size = stream.H;
        if (size == null) {
            throw new IllegalStateException("The preview size of the stream is not set");
        }
        PreviewStream.Frame frame = new PreviewStream.Frame(size, data, stream.rotation.getDegrees());
        // The processors are copied under the set's lock, so one that is added or cleared while
        // the frame is handed on does not disturb the loop.
        List<vw2> processors;
        synchronized (stream.y) {
            processors = new ArrayList<>(stream.y);
        }
        for (vw2 processor : processors) {
            processor.c(frame);
        }
        camera.addCallbackBuffer(data);
    }
}
