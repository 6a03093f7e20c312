/*
 * Draws an OpenGL ES 2.0 scene of stacked layers, each made of wave lines, one shape and a set of
 * rising circles that fade out. onSurfaceCreated must run first, because it builds the waveLayers
 * that onDrawFrame reads. onSurfaceChanged sets the viewport and the aspect ratio that keeps the
 * circles round. Each onDrawFrame advances every layer by the wall-clock milliseconds since the
 * previous frame and then draws the layers in array order. Once all waves have come to rest, it
 * switches the view held in glViewHolder to on-demand rendering and stops its ticker.
 */
package app.core;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class WaveRenderer implements GLSurfaceView.Renderer {
    public final WaveConfig config;
    public final Random random;
    /**
     * Assigned from outside; while it is null, settling switches nothing off.
     */
    public MultiTypeHolder glViewHolder;
    /**
     * Starts at construction time, so the first frame's step covers everything since the renderer
     * was created.
     */
    public long lastFrameTime;
    /**
     * Stays 1 until onSurfaceChanged reports the real width-to-height ratio.
     */
    public float aspectRatio = 1.0f;
    /**
     * Display height in pixels, used to turn the configured wave sizes into clip-space heights.
     */
    public final float screenHeight;
    public WaveLayer[] waveLayers;

    public WaveRenderer(Context context, WaveConfig config) {
        this.config = config;
        this.random = new Random();
        this.lastFrameTime = System.currentTimeMillis();
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        long uptimeNow = System.currentTimeMillis();
        long deltaMs = uptimeNow - this.lastFrameTime;
        this.lastFrameTime = uptimeNow;
        WaveLayer[] layers = this.waveLayers;
        boolean done = true;
        int i = 0;
        for (WaveLayer layer : layers) {
            // layers further down the array animate more slowly
            float t = (i * 1.0f) / this.waveLayers.length;
            // With four layers the multipliers are 1.0, 0.8, 0.6 and 0.4. At 1.0 the phase gains
            // π/200 per millisecond, which is one full cycle every 400 ms.
            float speedMultiplier = 1.0f - (t * 0.8f);
            float rad = speedMultiplier * 0.015707964f;
            float delta = deltaMs * rad;
            float aspectRatio2 = this.aspectRatio;
            Set<Ripple> newRipples = layer.pendingRipples;
            Set<Ripple> ripples = layer.ripples;
            // A layer counts as settled only if every one of its waves ends this frame within
            // 0.001 of zero.
            layer.settled = true;
            for (WaveLine waveHolder : layer.waves) {
                Random random1 = waveHolder.random;
                // The vertex buffer is built on first use as a direct, native-order buffer of 4
                // bytes per float, the form GL reads. It is rewound so that absolute puts start at
                // the front.
                if (waveHolder.vertexBuffer == null) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(waveHolder.vertices.length * 4);
                    bb.order(ByteOrder.nativeOrder());
                    waveHolder.vertexBuffer = bb.asFloatBuffer();
                    waveHolder.vertexBuffer.put(waveHolder.vertices);
                    waveHolder.vertexBuffer.position(0);
                }
                waveHolder.phase += delta;
                // A zero amplitude would keep the sine at zero so it never crosses; a positive
                // target therefore first jumps the amplitude to 35% of itself.
                if (waveHolder.amplitude == 0.0f && waveHolder.targetAmplitude > 0.0f) {
                    waveHolder.amplitude = (waveHolder.targetAmplitude * 0.35f) + 0.0f;
                }
                float waveY = ((float) Math.sin(waveHolder.phase)) * waveHolder.amplitude;
                float currentWaveY = waveY;
                // on a zero crossing, ease the amplitude towards its target and pick a new flare
                if ((waveHolder.lastOffset > 0.0f && currentWaveY <= 0.0f) || (waveHolder.lastOffset < 0.0f && currentWaveY >= 0.0f)) {
                    // Each crossing keeps 65% of the old amplitude and adds 35% of the target, so
                    // 0.35T becomes 0.5775T, then about 0.725T, approaching T. The flare is then
                    // drawn at random from (-0.3, 0.3).
                    waveHolder.amplitude = (waveHolder.targetAmplitude * 0.35f) + (0.65f * waveHolder.amplitude);
                    waveHolder.flare = 0.3f * random1.nextFloat();
                    int sign = 1;
                    if (!random1.nextBoolean()) {
                        sign = -1;
                    }
                    waveHolder.flare *= sign;
                }
                // Kept for the next frame's crossing test and for the settled check below.
                waveHolder.lastOffset = currentWaveY;
                float currentXFlare = Interp.lerp(waveHolder.flare, waveHolder.xRangeStart, waveHolder.xRangeEnd);
                float currentYFlare = Interp.lerp(currentWaveY, waveHolder.yRangeStart, waveHolder.yRangeEnd);
                float normX = 0.0f;
                int pointI = 0;
                // normX steps by 0.025 from 0 to 0.975, giving 40 points. Stopping at 0.9875,
                // halfway between steps, keeps float drift from adding or dropping a point.
                while (true) {
                    if (normX >= 0.9875d) {
                        break;
                    }
                    waveHolder.vertices[(pointI * 3) + 1 + WaveLine.vertexOffset] = waveHolder.phase;
                    // Each point lies on a quadratic Bezier from the line's start vertex (indices
                    // 6 and 7), through the flared control point, to its end vertex. Points are
                    // written into the buffer at stride 3, starting after vertexOffset.
                    waveHolder.vertexBuffer.put((pointI * 3) + WaveLine.vertexOffset, Interp.quadBezier(normX, waveHolder.vertices[6], currentXFlare, waveHolder.vertices[waveHolder.vertices.length - 6]));
                    waveHolder.vertexBuffer.put((pointI * 3) + 1 + WaveLine.vertexOffset, Interp.quadBezier(normX, waveHolder.vertices[7], currentYFlare, waveHolder.vertices[waveHolder.vertices.length - 5]));
                    pointI++;
                    normX = (float) (normX + 0.025d);
                }
                layer.settled &= Math.abs(waveHolder.lastOffset) < 0.001f;
            }
            // Ripples queued in pendingRipples since the last frame join the active set here, and
            // the queue is emptied.
            ripples.addAll(newRipples);
            newRipples.clear();
            Iterator<Ripple> it = ripples.iterator();
            while (it.hasNext()) {
                Ripple ripple = it.next();
                // The wobble phase gains 2π every 1000 ms, one sway per second, moving x by up to
                // 0.05 on either side of baseX.
                ripple.wobblePhase = (deltaMs * 0.0062831854f) + ripple.wobblePhase;
                float nextX = ripple.baseX + ((float) (Math.sin(ripple.wobblePhase) * 0.05f));
                float endX = nextX + ripple.size;
                float nextY = ripple.posY + (ripple.riseSpeed * deltaMs);
                float endY = nextY + ripple.size;
                // Alpha falls as progress rises, so progress 0.25 gives alpha 0.75. Once progress
                // passes 1 the ripple is dropped below.
                ripple.progress += ripple.fadeSpeed * deltaMs;
                ((float[]) ripple.color)[3] = 1.0f - (ripple.progress / 1.0f);
                // Vertex 0 is the fan's centre. Segments 1 to 40 run the angle from -π+π/20 up to
                // π, which closes the circle, and y is scaled by the aspect ratio to keep it
                // round.
                ripple.vertexBuffer.put(0, Interp.lerp(0.0f, nextX, endX));
                ripple.vertexBuffer.put(1, Interp.lerp(ripple.progress * aspectRatio2, nextY, endY));
                for (int segment = 1; segment <= 40; segment++) {
                    double t2 = -3.141592653589793d + (0.15707963267948966d * segment);
                    ripple.vertexBuffer.put(segment * 3, Interp.lerp((float) Math.sin(t2), nextX, endX));
                    ripple.vertexBuffer.put((segment * 3) + 1, Interp.lerp(((float) Math.cos(t2)) * aspectRatio2, nextY, endY));
                }
                ripple.posY = nextY;
                // Finished ripples move to finishedRipples and are removed through the iterator,
                // which keeps the loop over ripples valid.
                if (ripple.progress > 1.0f) {
                    layer.finishedRipples.add(ripple);
                    it.remove();
                }
            }
            // Only whether the waves are at rest decides done; ripples still in flight do not keep
            // rendering going.
            done &= layer.settled;
            i++;
        }
        // This second pass draws after all updates are done. Within a layer the waves come first,
        // then the shape, then the ripples, and each later layer is painted over the earlier ones.
        for (WaveLayer layer2 : this.waveLayers) {
            Iterator<Ripple> it2 = layer2.ripples.iterator();
            for (WaveLine waveHolder2 : layer2.waves) {
                GLES20.glUseProgram(waveHolder2.program);
                int positionHandle = GLES20.glGetAttribLocation(waveHolder2.program, "vPosition");
                GLES20.glEnableVertexAttribArray(positionHandle);
                // Stride 12 is three 4-byte floats per vertex, and the index count is the capacity
                // of the whole index buffer.
                GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, waveHolder2.vertexBuffer);
                GLES20.glUniform4fv(GLES20.glGetUniformLocation(waveHolder2.program, "vColor"), 1, (float[]) waveHolder2.color, 0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLE_FAN, waveHolder2.indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, waveHolder2.indexBuffer);
                GLES20.glDisableVertexAttribArray(positionHandle);
            }
            LayerShape sphereHolder = layer2.shape;
            GLES20.glUseProgram(sphereHolder.program);
            int positionHandle2 = GLES20.glGetAttribLocation(sphereHolder.program, "vPosition");
            GLES20.glEnableVertexAttribArray(positionHandle2);
            GLES20.glVertexAttribPointer(positionHandle2, 3, GLES20.GL_FLOAT, false, 12, sphereHolder.vertexBuffer);
            GLES20.glUniform4fv(GLES20.glGetUniformLocation(sphereHolder.program, "vColor"), 1, (float[]) sphereHolder.color, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_FAN, sphereHolder.indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, sphereHolder.indexBuffer);
            GLES20.glDisableVertexAttribArray(positionHandle2);
            while (it2.hasNext()) {
                Ripple ripple2 = it2.next();
                GLES20.glUseProgram(ripple2.program);
                int positionHandle3 = GLES20.glGetAttribLocation(ripple2.program, "vPosition");
                GLES20.glEnableVertexAttribArray(positionHandle3);
                GLES20.glVertexAttribPointer(positionHandle3, 3, GLES20.GL_FLOAT, false, 12, ripple2.vertexBuffer);
                int colorHandle = GLES20.glGetUniformLocation(ripple2.program, "vColor");
                // Blending is switched on only around each ripple draw, so their fading alpha
                // applies there while waves and shapes draw without blending.
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glUniform4fv(colorHandle, 1, (float[]) ripple2.color, 0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLE_FAN, ripple2.indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, ripple2.indexBuffer);
                GLES20.glDisableVertexAttribArray(positionHandle3);
                GLES20.glDisable(GLES20.GL_BLEND);
            }
        }
        // everything has settled: stop continuous rendering
        if (done) {
            MultiTypeHolder multiTypeHolder = this.glViewHolder;
            if (multiTypeHolder != null) {
                ParticleGLView p = (ParticleGLView) multiTypeHolder.target;
                // Mode 0 is on-demand rendering. The ticker's timer is cancelled, purged and set
                // to null, so a later settled frame skips it, and both views are left in mode 0.
                if (p.getRenderMode() != 0) {
                    p.setRenderMode(0);
                }
                QueryParamsBuilder scene = p.scene;
                if (scene != null) {
                    FrameTicker ticker = (FrameTicker) scene.ticker;
                    Timer timer = ticker.timer;
                    if (timer != null) {
                        timer.cancel();
                        ticker.timer.purge();
                        ticker.timer = null;
                    }
                    GLSurfaceView surfaceView = ticker.surfaceView;
                    if (surfaceView.getRenderMode() != 0) {
                        surfaceView.setRenderMode(0);
                    }
                }
            }
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
        GLES20.glViewport(0, 0, i, i2);
        // A 1080x1920 surface gives a ratio of 0.5625.
        this.aspectRatio = (float) i / i2;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        GLES20.glClearColor(this.config.backgroundColor[0], this.config.backgroundColor[1], this.config.backgroundColor[2], this.config.backgroundColor[3]);
        // config.layerParams must hold at least layerCount entries.
        this.waveLayers = new WaveLayer[this.config.layerCount];
        // Pixel sizes map onto the 2-unit clip range. With a 2000 px screen, waveHeight 300 and
        // waveSpacing 100, the span is 0.4 and the spacing is 0.1.
        float waveScaleToClipY = ((this.config.waveHeight + this.config.waveSpacing) / this.screenHeight) * 1.0f * 2.0f;
        float waveSpacingToClipY = (this.config.waveSpacing / this.screenHeight) * 1.0f * 2.0f;
        for (int i = 0; i < this.waveLayers.length; i++) {
            // Layer bottoms rise by two spacings per step toward index 0. With three layers and
            // spacing 0.1 they sit at -0.6, -0.8 and -1.0, and each top is its bottom plus the
            // span.
            float bottomPositionY = (-1.0f) + ((this.waveLayers.length - i - 1) * waveSpacingToClipY * 2.0f);
            this.waveLayers[i] = new WaveLayer(this.config, this.config.layerParams[i], bottomPositionY, waveScaleToClipY + bottomPositionY, this.random);
        }
    }
}
