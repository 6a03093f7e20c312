/*
 * Holds the parts a frame processor is built from, all taken once in the constructor; every field
 * but mode is final, so none of them changes later. No work starts at construction beyond building
 * errorListener, which is the one path by which processing failures reach the callback. mode is
 * static, so all instances share it.
 */
package app.core;

import android.content.Context;
import android.opengl.EGLDisplay;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Processes video frames on the GL context made for it ({@link EglContextCallable}): the input
 * router feeds frames to the output stage. Errors go to {@link #errorListener}, which logs them
 * and hands them to the callback.
 */
public final class FrameProcessor {
    /** The processing mode the frame processors are built with. */
    public static int mode;

    public final Context context;
    public final DecoderFactory decoderFactory;
    public final boolean useHdr;
    public final EGLDisplay display;
    public final Object inputRouter;
    public final EventLoop eventLoop;
    public final Observer observer;
    public final Executor executor;
    public final Object outputStage;
    public final boolean preserveContext;
    public final Object config;
    public final Callback3 callback;
    public final Object extra;
    public final ErrorListener errorListener;

    public FrameProcessor(Context context, DecoderFactory decoderFactory, boolean useHdr, EGLDisplay display, Object inputRouter,
                          EventLoop eventLoop, Observer observer, Executor executor, Object outputStage, boolean preserveContext,
                          Object config, Callback3 callback, Object extra) {
        this.context = context;
        this.decoderFactory = decoderFactory;
        this.useHdr = useHdr;
        this.display = display;
        this.inputRouter = inputRouter;
        this.eventLoop = eventLoop;
        this.observer = observer;
        this.executor = executor;
        this.outputStage = outputStage;
        this.preserveContext = preserveContext;
        this.config = config;
        this.callback = callback;
        this.extra = extra;
        // The listener closes over the constructor's callback argument. Each error is logged with
        // its stack trace under the tag FrameProcessor and then passed to onFailure; with a null
        // callback it is only logged.
        this.errorListener = error -> {
            Log.e("FrameProcessor", "Frame processing failed", error);
            if (callback != null) {
                callback.onFailure(error);
            }
        };
    }

    /** Told each processing error. */
    public interface ErrorListener {
        void onError(TimedException error);
    }
}
