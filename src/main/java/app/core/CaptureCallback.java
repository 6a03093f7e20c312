/*
 * Multi-role class in which each constructor fills only the fields its role uses and leaves the
 * rest null, so a field means something only for the role it was built for. The (sink, handler)
 * constructor fixes kind 0 and the view-only constructor fixes kind 1; the others take kind from
 * the caller. onSuccess and onError here only log.
 */
package app.core;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * One class in several roles, chosen by the constructor: the builder of a purchase's product
 * params (kind 8: productDetails, offerToken), the content-capture hook of a view (kind 12), the
 * registration of an event sink with its handler, the drawable helper of a progress view (it keeps
 * the bitmap of its progress drawable), and the callback of a status capture.
 */
public class CaptureCallback {
    public final int kind;
    public Object productDetails;
    public Object offerToken;
    public Object session;
    public View view;
    public boolean flag;
    public Object sink;
    public Object handler;
    public Object owner;
    public Object bitmap;
    public Object textWatcher;
    public Object editText;

    public CaptureCallback(int kind) {
        this.kind = kind;
    }

    public CaptureCallback(int kind, Object session, View view, boolean flag) {
        this.kind = kind;
        this.session = session;
        this.view = view;
        this.flag = flag;
    }

    public CaptureCallback(Object sink, Object handler) {
        this.kind = 0;
        this.sink = sink;
        this.handler = handler;
    }

    public CaptureCallback(View view) {
        this.kind = 1;
        this.view = view;
    }

    /**
     * Reads the view's progress drawable from its attributes and keeps its bitmap when it is one,
     * so the view can size itself by it.
     */
    public void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads only the progressDrawable attribute, at index 0 of the attribute array passed,
        // with no default style resource.
        TypedArray values = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.progressDrawable}, defStyleAttr, 0);
        Drawable drawable = values.getDrawable(0);
        // The TypedArray is recycled right after the drawable is read, which Android requires
        // before it can be reused.
        values.recycle();
        // Any other drawable type leaves bitmap unchanged, so it stays null unless it was set
        // earlier.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
    }

    /**
     * The capture finished; the base callback only logs the result's size.
     */
    public void onSuccess(Bitmap result) {
        // Logs at debug level, for example "Captured 1080x1920"; result must not be null, or this
        // throws.
        Log.d("CaptureCallback", "Captured " + result.getWidth() + "x" + result.getHeight());
    }

    /**
     * The capture failed; the base callback logs the cause.
     */
    public void onError(Exception error) {
        Log.w("CaptureCallback", "Capture failed", error);
    }
}
