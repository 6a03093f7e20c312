/*
 * Builds the frame-processing pipeline when called. It creates an EGL context and a placeholder
 * surface on the default display, derives the input color config, then wires an input router and
 * an output stage into a new FrameProcessor and returns it. The constructor only stores its
 * arguments; all GL work happens in call(), on whichever thread runs the callable. Render
 * parameters such as the output listener, capacity and the color-transfer, repeat-frame and matrix
 * flags are read from params at call time.
 */
package app.core;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Pair;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class EglContextCallable implements Callable {
    public final RenderParams params;
    public final Context context;
    public final Callback3 callback;
    public final SurfaceConfig config;
    public final boolean preserveContext;
    public final EventLoop eventLoop;
    public final Executor executor;
    public final Observer observer;
    public final DecoderFactory decoderFactory;
    public final boolean useHdr;

    public EglContextCallable(RenderParams params, Context context, Callback3 callback, SurfaceConfig surfaceConfig, boolean preserveContext, EventLoop eventLoop, Executor executor, Observer observer, DecoderFactory decoderFactory, boolean useHdr) {
        this.params = params;
        this.context = context;
        this.callback = callback;
        this.config = surfaceConfig;
        this.preserveContext = preserveContext;
        this.eventLoop = eventLoop;
        this.executor = executor;
        this.observer = observer;
        this.decoderFactory = decoderFactory;
        this.useHdr = useHdr;
    }

    @Override
    public final Object call() throws EglException {
        DecoderFactory decoderFactory = this.decoderFactory;
        RenderParams params = this.params;
        OutputListener outputListener = params.outputListener;
        int outputCapacity = params.outputCapacity;
        boolean enableColorTransfers = params.enableColorTransfers;
        boolean repeatLastFrame = params.repeatLastFrame;
        boolean adjustTransformMatrix = params.adjustTransformMatrix;
        int mode = FrameProcessor.mode;
        EGLDisplay display = GlHelper.getDefaultDisplay();
        SurfaceConfig config = this.config;
        // HDR configs select the HDR EGL attribute list and others the SDR list. The same list is
        // used for both context versions tried below.
        boolean isHdr = SurfaceConfig.isHdr(config);
        int[] configAttributes;
        if (isHdr) {
            configAttributes = GlHelper.CONFIG_ATTRIBUTES_HDR;
        } else {
            configAttributes = GlHelper.CONFIG_ATTRIBUTES_SDR;
        }
        Pair pair;
        // Version 3 is tried first; version 2 is the fallback.
        try {
            EGLContext createdContext = decoderFactory.createContext(display, 3, configAttributes);
            pair = Pair.create(createdContext, decoderFactory.createPlaceholderSurface(createdContext, display));
        } catch (GlError error) {
            EGLContext createdContext = decoderFactory.createContext(display, 2, configAttributes);
            pair = Pair.create(createdContext, decoderFactory.createPlaceholderSurface(createdContext, display));
        }
        // The builder copy forces colorTransfer to 1 and drops hdrInfo. It keeps color space,
        // range and bit depths from the original config.
        SurfaceConfigBuilder builder = config.buildUpon();
        builder.colorTransfer = 1;
        builder.hdrInfo = null;
        int colorSpace = builder.colorSpace;
        int colorRange = builder.colorRange;
        int colorTransfer = builder.colorTransfer;
        byte[] hdrInfo = (byte[]) builder.hdrInfo;
        int lumaBitDepth = builder.lumaBitDepth;
        int chromaBitDepth = builder.chromaBitDepth;
        SurfaceConfig sdrConfig = new SurfaceConfig(colorSpace, colorRange, colorTransfer, lumaBitDepth, chromaBitDepth, hdrInfo);
        // The input side uses the original config for SDR input and the stripped copy for HDR
        // input. The output stage and the processor below still get the original config.
        SurfaceConfig inputConfig = !isHdr ? config : sdrConfig;
        Observer observer = this.observer;
        // An ObserverCallback of kind 0 around the observer becomes the input router's error
        // callback.
        ObserverCallback errorCallback = new ObserverCallback(observer, 0);
        Context context = this.context;
        EventLoop eventLoop = this.eventLoop;
        Executor executor = this.executor;
        InputRouter inputRouter = new InputRouter(context, inputConfig, decoderFactory, eventLoop, executor, errorCallback, enableColorTransfers, repeatLastFrame, adjustTransformMatrix);
        EGLContext eglContext = (EGLContext) pair.first;
        EGLSurface placeholderSurface = (EGLSurface) pair.second;
        boolean preserveContext = this.preserveContext;
        // The output stage shares the context and placeholder surface created above and takes the
        // output listener and capacity from params.
        OutputStage outputStage = new OutputStage(context, display, eglContext, placeholderSurface, config, eventLoop, executor, observer, outputListener, outputCapacity, preserveContext);
        boolean useHdr = this.useHdr;
        Callback3 callback = this.callback;
        // The same display, event loop, executor and observer are passed here as to the two
        // stages, so all three parts work on one GL setup.
        return new FrameProcessor(context, decoderFactory, useHdr, display, inputRouter, eventLoop, observer, executor, outputStage, preserveContext, config, callback, null);
    }
}
