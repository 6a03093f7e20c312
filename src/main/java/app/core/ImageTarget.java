package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

/**
 * Target with a fixed size that ignores every lifecycle and load callback. Only onLoadFailed can
 * be overridden by subclasses.
 */
public abstract class ImageTarget implements Target {
    public Request request;
    /** As the holder of a pending load: the key the load is for, the view that shows it and its image. */
    public String tag;
    public android.view.View view;
    public android.widget.ImageView target;
    public final int width;
    public final int height;

    @Override
    public final void onStart() {
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void getSize(SizeCallback cb) {
        // The size is reported synchronously, so the callback runs before getSize returns.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public void onLoadFailed(Drawable error) {
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void removeSizeCallback(SizeCallback cb) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    /** Shows the loaded bitmap in the target image view, when there is one. */
    public final void onBitmapReady(android.graphics.Bitmap bitmap) {
        if (this.target != null) {
            this.target.setImageBitmap(bitmap);
        }
    }

    public ImageTarget() {
        // Both dimensions are constants, so this check and its message always see the same values.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + (" width: -2147483648 and height: -2147483648"));
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }
}
