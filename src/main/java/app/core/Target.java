package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

/**
 * Where an image load delivers its result: it holds the load's request, reports its size and
 * follows the lifecycle of the screen that shows it.
 */
public interface Target {

    /** Called when the screen that shows the target starts. */
    void onStart();

    /** Called when the screen that shows the target stops. */
    void onStop();

    /** Called when the screen that shows the target is destroyed. */
    void onDestroy();

    /** Called when a load starts; placeholder may be null. */
    void onLoadStarted(Drawable placeholder);

    /** Called when a load fails; error may be null. */
    void onLoadFailed(Drawable error);

    /** Reports the size to load at to cb, now or later. */
    void getSize(SizeCallback cb);

    /** Drops a callback that getSize has not answered yet. */
    void removeSizeCallback(SizeCallback cb);

    /** Keeps the request that loads into this target. */
    void setRequest(Request request);

    /** Returns the request set last, or null. */
    Request getRequest();
}
