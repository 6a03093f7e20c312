/*
 * Abstract WeakRefCallback base that passes its weak reference straight to the superclass.
 */
package app.core;

import com.tenor.android.core.response.WeakRefCallback;

import java.lang.ref.WeakReference;

public abstract class WeakGifCallback extends WeakRefCallback {
    public WeakGifCallback(WeakReference weakReference) {
        super(weakReference);
    }
}
