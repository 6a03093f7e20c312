package app.core;

import android.hardware.Camera;
import java.util.LinkedHashSet;

/**
 * The stream of preview frames of a camera; rotation is the turn that its frames are shown with.
 * y holds the processors that each frame goes to, J is the camera that delivers the frames and H
 * the size of its preview, set when the processors are attached.
 */
public final class PreviewStream {
    public BaseElement rotation = OrientationUtils.fromDegrees(0);

    /** The frame processors; the set is also the lock that guards them. */
    public final LinkedHashSet<vw2> y = new LinkedHashSet<>();

    /** The camera whose preview frames this stream hands on. */
    public Camera J;

    /** The size of the preview frames, or null before processors are attached. */
    public PreviewSize H;

    /** Adds a processor that each later frame is handed to. */
    public void b(vw2 processor) {
        synchronized (y) {
            y.add(processor);
        }
    }

    /** One preview frame: its size, its NV21 bytes and the degrees it is turned by. */
    public static final class Frame {
        public final PreviewSize size;
        public final byte[] image;
        public final int rotation;

        public Frame(PreviewSize size, byte[] image, int rotation) {
            this.size = size;
            this.image = image;
            this.rotation = rotation;
        }
    }
}
