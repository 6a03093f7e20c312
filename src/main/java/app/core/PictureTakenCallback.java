/*
 * Links the camera's asynchronous picture callback to a waiting thread: the photo goes into a
 * shared AtomicReference and a CountDownLatch is counted down. The rotation is fixed when the
 * callback is made.
 */
package app.core;

import android.hardware.Camera;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives the JPEG data of a taken picture: stores it, with the rotation of the image, as a
 * {@link CapturedPhoto} in the reference and then releases the thread that waits on the latch.
 */
@SuppressWarnings("deprecation")
public final class PictureTakenCallback implements Camera.PictureCallback {

    private final AtomicReference<CapturedPhoto> photoReference;
    private final int rotation;
    private final CountDownLatch latch;

    public PictureTakenCallback(AtomicReference<CapturedPhoto> photoReference, int rotation, CountDownLatch latch) {
        this.photoReference = photoReference;
        this.rotation = rotation;
        this.latch = latch;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Set before countDown, so a thread returning from await() on the latch sees the photo;
        // the reverse order could let it read null.
        photoReference.set(new CapturedPhoto(data, rotation));
        latch.countDown();
    }
}
