package app.core;

import android.hardware.Camera;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives the JPEG data of a taken picture: stores it, with the rotation of the image, as a
 * {@link q45} in the reference and then releases the thread that waits on the latch.
 */
@SuppressWarnings("deprecation")
public final class dn0 implements Camera.PictureCallback {

    private final AtomicReference<q45> photoReference;
    private final int rotation;
    private final CountDownLatch latch;

    public dn0(AtomicReference<q45> photoReference, int rotation, CountDownLatch latch) {
        this.photoReference = photoReference;
        this.rotation = rotation;
        this.latch = latch;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        photoReference.set(new q45(data, rotation));
        latch.countDown();
    }
}
