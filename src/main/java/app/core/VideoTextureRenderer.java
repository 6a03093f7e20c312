/*
 * Renders frames that a producer writes into a SurfaceTexture, on a GLSurfaceView's GL thread.
 * onSurfaceCreated builds the external-texture shader program, the vertex buffers and an OES
 * texture, wraps the texture in a SurfaceTexture and posts a Surface to the view for the producer.
 * Each onDrawFrame latches the newest frame and applies rotation and size changes staged through
 * volatile fields. It then either draws straight to the screen or, when the current GlTreatment is
 * offscreen, draws into a frame-sized framebuffer whose texture is passed to
 * PhotoTreatmentRenderer. After drawing it may post a one-time ready notice and a downscaled
 * snapshot bitmap on request.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import ext.edit.editor.VideoTreatmentGlView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VideoTextureRenderer implements GLSurfaceView.Renderer {
    public FloatBuffer vertexBuffer;
    public FloatBuffer flippedCoordBuffer;
    public final VideoTreatmentGlView view;
    public int frameWidth;
    public SurfaceTexture surfaceTexture;
    public int surfaceWidth;
    /**
     * Set outside this class; together with readyNotified it causes one ready post per surface
     * creation.
     */
    public volatile boolean isReady;
    public int texCoordAttrib;
    public int matrixUniform;
    public int oesTextureId;
    public int fboHeight;
    public int frameHeight;
    public int textureUniform;
    public TaskDispatcher pendingCallback;
    public int surfaceHeight;
    public int program;
    public boolean initialized;
    public int positionAttrib;
    public TaskDispatcher lastCallback;
    /**
     * Snapshot request, consumed by at most one frame and then cleared.
     */
    public volatile TaskDispatcher pendingStartDialog;
    public volatile boolean readyNotified;
    /**
     * Sixteen floats read as four 4-component texcoords, one per strip vertex, for the offscreen
     * path. Only the .xy of the matrix product reaches the fragment shader.
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            0.0f, 1.0f, 1.0f, 1.0f,
            0.0f, 1.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f,
            0.0f, 1.0f,
    };
    public FloatBuffer normalCoordBuffer;
    public int fboId;
    public int fboTextureId;
    public final PhotoTreatmentRenderer treatmentRenderer = new PhotoTreatmentRenderer();
    public final float[] stMatrix = new float[16];
    /**
     * Full-viewport quad in triangle-strip order, two floats per vertex.
     */
    public static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    public int fboWidth;
    public volatile GlTreatment sceneInstance;
    /**
     * Copied into treatmentRenderer.scaleMode on the GL thread when hasPendingRotation is set, and
     * again on each surface creation.
     */
    public volatile int rotation = 0;
    /**
     * Staged size, copied into frameWidth and frameHeight on the next frame that sees
     * hasPendingSize.
     */
    public volatile int finalWidth;
    public volatile boolean hasPendingSize;
    public volatile int finalHeight;
    /**
     * Texcoords for the direct-to-screen path, laid out like TEXTURE_COORDS.
     */
    public static final float[] FLIPPED_TEXTURE_COORDS = {
            0.0f, 0.0f,
            0.0f, 1.0f, 1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f,
            0.0f, 1.0f,
    };
    public volatile boolean hasPendingRotation;

    public VideoTextureRenderer(VideoTreatmentGlView view) {
        this.view = view;
    }

    /**
     * Math.max(1, ...) keeps the viewport non-empty before onSurfaceChanged has supplied a size.
     */
    public final void clearScreen() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, Math.max(1, this.surfaceWidth), Math.max(1, this.surfaceHeight));
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl) {
        // Until onSurfaceCreated has completed, only opaque black is drawn.
        if (!this.initialized || this.surfaceTexture == null) {
            clearScreen();
            return;
        }
        try {
            // Latches the newest producer frame into the OES texture and fetches its texture
            // transform. If either call throws, a black frame is drawn and rendering continues.
            this.surfaceTexture.updateTexImage();
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            float[] runtimeTotalUs = this.stMatrix;
            surfaceTexture.getTransformMatrix(runtimeTotalUs);
        } catch (Exception e) {
            clearScreen();
            return;
        }
        // Rotation is staged by other threads and applied here on the GL thread, then the flag is
        // cleared.
        if (this.hasPendingRotation) {
            PhotoTreatmentRenderer photoTreatmentRenderer = this.treatmentRenderer;
            int i = this.rotation;
            photoTreatmentRenderer.scaleMode = i;
            photoTreatmentRenderer.updatePositionsForScale();
            this.hasPendingRotation = false;
        }
        if (this.hasPendingSize) {
            this.frameWidth = this.finalWidth;
            this.frameHeight = this.finalHeight;
            this.hasPendingSize = false;
        }
        // No frame size has been received yet, so nothing is drawn.
        if (this.frameWidth <= 0 || this.frameHeight <= 0) {
            clearScreen();
            return;
        }
        // The frame size is pushed to the treatment renderer every frame, so its positions track
        // size changes.
        PhotoTreatmentRenderer photoTreatmentRenderer2 = this.treatmentRenderer;
        int i2 = this.frameWidth;
        int i3 = this.frameHeight;
        photoTreatmentRenderer2.imageWidth = i2;
        photoTreatmentRenderer2.imageHeight = i3;
        photoTreatmentRenderer2.updatePositionsForScale();
        GlTreatment glTreatment = this.sceneInstance;
        // Draws straight to the screen when there is no treatment or the treatment is not
        // offscreen. This path uses the renderer's fitted positions and the flipped texcoords.
        if (glTreatment == null || !glTreatment.offscreen) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, Math.max(1, this.surfaceWidth), Math.max(1, this.surfaceHeight));
            GLES20.glUseProgram(this.program);
            GLES20.glDisable(GLES20.GL_BLEND);
            FloatBuffer floatBuffer = this.treatmentRenderer.positionBuffer;
            ((Buffer) floatBuffer).position(0);
            // Positions have two floats per vertex.
            GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, (Buffer) floatBuffer);
            GLES20.glEnableVertexAttribArray(this.positionAttrib);
            Buffer buffer = this.flippedCoordBuffer;
            buffer.position(0);
            // Texcoords have four floats per vertex, to match the vec4 attribute multiplied by
            // u_stMatrix.
            GLES20.glVertexAttribPointer(this.texCoordAttrib, 4, GLES20.GL_FLOAT, false, 0, buffer);
            GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
            GLES20.glUniformMatrix4fv(this.matrixUniform, 1, false, this.stMatrix, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.oesTextureId);
            GLES20.glUniform1i(this.textureUniform, 0);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Four strip vertices form one quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionAttrib);
            GLES20.glDisableVertexAttribArray(this.texCoordAttrib);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        } else {
            // The FBO is reallocated when none exists or the frame size changed. Example: a
            // 1920x1080 frame after a 1280x720 FBO releases the old FBO and allocates a 1920x1080
            // one.
            if (this.frameWidth > 0 && this.frameHeight > 0 && (this.fboId == 0 || this.frameWidth != this.fboWidth || this.frameHeight != this.fboHeight)) {
                int i4 = this.fboId;
                if (i4 != 0 || this.fboTextureId != 0) {
                    DisplayUtils.releaseFramebuffer(i4, this.fboTextureId);
                    this.fboId = 0;
                    this.fboTextureId = 0;
                }
                int[] c = new int[1];
                GLES20.glGenTextures(1, c, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, c[0]);
                // A null data pointer allocates texture storage without uploading pixels.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.frameWidth, this.frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                int[] d = new int[1];
                GLES20.glGenFramebuffers(1, d, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, d[0]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, c[0], 0);
                // Status is read while the FBO is bound, then both bindings are reset. An
                // incomplete FBO is released and the frame is cleared.
                int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                if (glCheckFramebufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    DisplayUtils.releaseFramebuffer(d[0], c[0]);
                    clearScreen();
                    return;
                }
                // The ids and size are recorded only after the completeness check passes.
                this.fboId = d[0];
                this.fboTextureId = c[0];
                this.fboWidth = this.frameWidth;
                this.fboHeight = this.frameHeight;
            }
            // Without a framebuffer the frame is cleared rather than drawn elsewhere.
            if (this.fboId == 0) {
                clearScreen();
                return;
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.fboId);
            GLES20.glViewport(0, 0, this.fboWidth, this.fboHeight);
            GLES20.glUseProgram(this.program);
            GLES20.glDisable(GLES20.GL_BLEND);
            // Offscreen drawing uses the full-viewport quad and normal texcoords, so the video
            // fills the FBO at frame resolution.
            Buffer buffer2 = this.vertexBuffer;
            buffer2.position(0);
            GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, buffer2);
            GLES20.glEnableVertexAttribArray(this.positionAttrib);
            Buffer buffer22 = this.normalCoordBuffer;
            buffer22.position(0);
            GLES20.glVertexAttribPointer(this.texCoordAttrib, 4, GLES20.GL_FLOAT, false, 0, buffer22);
            GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
            GLES20.glUniformMatrix4fv(this.matrixUniform, 1, false, this.stMatrix, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.oesTextureId);
            GLES20.glUniform1i(this.textureUniform, 0);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionAttrib);
            GLES20.glDisableVertexAttribArray(this.texCoordAttrib);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
            // The default framebuffer is rebound before the treatment renderer draws from the FBO
            // texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            PhotoTreatmentRenderer photoTreatmentRenderer3 = this.treatmentRenderer;
            int i5 = this.fboTextureId;
            photoTreatmentRenderer3.draw(i5, glTreatment);
        }
        // Posts the ready notice at most once per surface creation, and only after a frame has
        // actually been drawn.
        if (!this.readyNotified && this.isReady) {
            this.readyNotified = true;
            this.view.post(new EditorCleanupTask(this, 1));
        }
        // The request is taken and cleared before the readback, so each request is served once.
        TaskDispatcher pending = this.pendingStartDialog;
        if (pending == null) {
            return;
        }
        this.pendingStartDialog = null;
        int width = Math.max(1, this.surfaceWidth);
        int height = Math.max(1, this.surfaceHeight);
        Bitmap bitmap = null;
        try {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Uses four bytes per RGBA pixel; for example, 1080x1920 needs 8294400 bytes.
            ByteBuffer order = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, order);
            ((Buffer) order).rewind();
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            createBitmap.copyPixelsFromBuffer(order);
            float max = 1.0f;
            int max2 = Math.max(width, height);
            int MAX_DIM = 720;
            // Caps the longer side at 720. For example, 1080x1920 gives a scale of 720/1920 =
            // 0.375 and a 405x720 bitmap.
            if (max2 > MAX_DIM) {
                max = (float) MAX_DIM / Math.max(width, height);
            }
            // Scale down and flip vertically, since GL rows start at the bottom
            Matrix matrix = new Matrix();
            matrix.postScale(max, -max);
            Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, 0, 0, width, height, matrix, true);
            // createBitmap may return the same instance, so the source is recycled only when a new
            // bitmap was made.
            if (createBitmap2 != createBitmap) {
                createBitmap.recycle();
            }
            bitmap = createBitmap2;
        } catch (Throwable unused3) {
        }
        // Posted even when the readback failed, with a null bitmap, so the requester still gets an
        // answer.
        this.view.post(new TaskRunnable2(pending, 17, bitmap));
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // The surface size drives the viewport, clearing and snapshot readback, and also feeds the
        // treatment renderer's fitting.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        PhotoTreatmentRenderer photoTreatmentRenderer = this.treatmentRenderer;
        photoTreatmentRenderer.viewWidth = width;
        photoTreatmentRenderer.viewHeight = height;
        photoTreatmentRenderer.updatePositionsForScale();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Ids from any earlier context are zeroed, not deleted, so the FBO is rebuilt on the next
        // offscreen frame and the ready notice can fire again.
        this.initialized = false;
        this.readyNotified = false;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            // The old SurfaceTexture's listener is detached before release, so it cannot call back
            // into this renderer.
            surfaceTexture.setOnFrameAvailableListener(null);
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        this.program = 0;
        this.oesTextureId = 0;
        this.fboId = 0;
        this.fboTextureId = 0;
        this.fboWidth = 0;
        this.fboHeight = 0;
        this.treatmentRenderer.initPrograms();
        PhotoTreatmentRenderer photoTreatmentRenderer = this.treatmentRenderer;
        int i = this.rotation;
        photoTreatmentRenderer.scaleMode = i;
        photoTreatmentRenderer.updatePositionsForScale();
        // The vertex shader passes positions through and transforms texcoords by the
        // SurfaceTexture matrix.
        String program0 = "uniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texcoord;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_Position = a_position;\n  v_texcoord = (u_stMatrix * a_texcoord).xy;\n}\n";
        // The fragment shader samples the external OES texture, which needs the
        // GL_OES_EGL_image_external extension.
        String program1 = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES u_oes;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(u_oes, v_texcoord);\n}\n";
        this.program = DisplayUtils.createProgram(program0, program1);
        // These names must match the shader source strings above; a renamed variable yields a
        // location of -1.
        this.positionAttrib = GLES20.glGetAttribLocation(this.program, "a_position");
        this.texCoordAttrib = GLES20.glGetAttribLocation(this.program, "a_texcoord");
        this.matrixUniform = GLES20.glGetUniformLocation(this.program, "u_stMatrix");
        this.textureUniform = GLES20.glGetUniformLocation(this.program, "u_oes");
        this.vertexBuffer = createFloatBuffer(VERTEX_COORDS);
        this.normalCoordBuffer = createFloatBuffer(TEXTURE_COORDS);
        this.flippedCoordBuffer = createFloatBuffer(FLIPPED_TEXTURE_COORDS);
        int[] iArr = new int[1];
        GLES20.glGenTextures(1, iArr, 0);
        // External textures allow only linear or nearest filtering and clamp-to-edge wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, iArr[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        this.oesTextureId = iArr[0];
        // The SurfaceTexture feeds producer frames into oesTextureId; FrameListener2 is notified
        // as each frame arrives.
        SurfaceTexture surfaceTexture2 = new SurfaceTexture(this.oesTextureId);
        this.surfaceTexture = surfaceTexture2;
        surfaceTexture2.setOnFrameAvailableListener(new FrameListener2(1, this));
        Surface surface = new Surface(this.surfaceTexture);
        // Set before the Surface is posted, so frames may be drawn as soon as the producer starts
        // writing.
        this.initialized = true;
        int i3 = 16;
        this.view.post(new TaskRunnable2(this, i3, surface));
    }

    /**
     * glVertexAttribPointer reads from direct, native-order buffers. With four bytes per float,
     * VERTEX_COORDS takes 32 bytes, and position is rewound so GL reads from the start.
     */
    public static FloatBuffer createFloatBuffer(float[] input) {
        ByteBuffer bb = ByteBuffer.allocateDirect(input.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(input);
        ((Buffer) fb).position(0);
        return fb;
    }
}
