/*
 * Wraps a GIF image handle that can be closed once. The handle field doubles as the open flag: the
 * getters read from the GifImage inside it while holding the object lock, and return 0 once the
 * handle is null. close() detaches the handle under the lock and releases it outside the lock.
 * finalize() logs a warning and closes any instance that was never closed.
 */
package app.core;

import com.facebook.animated.gif.GifImage;

/** Closeable GIF Image. */
public final class CloseableGifImage extends CloseableImageBase {

  /** The handle to the underlying GIF image. Available iff the image has not been closed. */
  public MediaHub imageHandle;

  public boolean animated;

  @Override
  public synchronized int getSizeBytes() {
    return imageHandle == null ? 0 : ((GifImage) imageHandle.image).h();
  }

  @Override
  public boolean isAnimated() {
    return animated;
  }

  @Override
  public synchronized int getFrameCount() {
    return imageHandle == null ? 0 : ((GifImage) imageHandle.image).j();
  }

  @Override
  public synchronized boolean isClosed() {
    return imageHandle == null;
  }

  @Override
  public synchronized int getWidth() {
    return imageHandle == null ? 0 : ((GifImage) imageHandle.image).k();
  }

  @Override
  public void finalize() throws Throwable {
    if (isClosed()) {
      return;
    }
    ImageLog.warn("CloseableImage", "finalize: %s %x still open.",
        getClass().getSimpleName(), System.identityHashCode(this));
    try {
      close();
    } finally {
      super.finalize();
    }
  }

  /** Returns the underlying image handle, or null once closed. */
  public synchronized MediaHub getImageHandle() {
    return imageHandle;
  }


  @Override
  public void close() {
    MediaHub imageHandle;
    synchronized (this) {
      // Only the first caller sees a non-null handle, so release() runs at most once even when
      // several threads call close() together.
      if (this.imageHandle == null) {
        return;
      }
      imageHandle = this.imageHandle;
      this.imageHandle = null;
    }
    imageHandle.release();
  }

}
