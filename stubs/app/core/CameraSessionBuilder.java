// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): the settings a camera session is built from.
package app.core;

import android.content.Context;

/**
 * Collects what a CameraSession is made from; the caller reads the fields back into the session's
 * constructor.
 */
public final class CameraSessionBuilder {
    public final Context context;
    public Object renderer;
    public Object focusView;
    public Object config = new CameraConfig(null, null, null, null, null, null, null, null, 1023);
    public Object scaleType = PreviewScale.CenterCrop;
    public Object lensSelector;
    public Object errorCallback;
    public Object helper = AppHelper.getInstance();

    public CameraSessionBuilder(Context context) {
        this.context = context;
    }
}
