/*
 * Applies a configurable colour treatment to a texture by drawing a full-screen quad with a GLES20
 * program. resize clamps and stores the surface size, builds the program, looks up all its
 * attribute and uniform locations, and fills the vertex and UV buffers. drawFrame then uploads
 * every GlTreatment value and the size-derived uniforms, binds the texture and draws; release
 * deletes the program. resize must run with a current GL context before drawFrame, which uses the
 * program, handles and buffers that resize sets. params is read on every frame, so changes to its
 * fields show up on the next draw.
 */
package app.core;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class TreatmentRenderer extends BaseTaskParent {

    /**
     * Never null: a null argument is replaced by a default GlTreatment.
     */
    public final GlTreatment params;
    /**
     * Fixed at 1 and uploaded as uGradientInvert, so the shader's gradient weight is 1 - v. That
     * gives full strength at v = 0 and none at v = 1.
     */
    public final float intensity;

    // ── Geometry — full-screen quad (two triangles via TRIANGLE_STRIP) ────────
    // Position layout (x, y)
    public static final float[] VERTEX_COORDS = {
            -1f, -1f,
             1f, -1f,
            -1f,  1f,
             1f,  1f,
    };
    // UV layout (u, v)
    public static final float[] TEXTURE_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    /**
     * Direct, native-order buffers that GL reads from client memory during the draw; both are
     * created in resize.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * 0 means no program exists, which release checks before deleting.
     */
    public int programId = 0;

    // Attribute handles and the MVP matrix uniform
    private static final String A_POSITION      = "aPosition";
    private static final String A_TEXTURE_COORD = "aTextureCoord";
    /**
     * Attribute and matrix locations stay -1 until createProgram fills them.
     */
    public int positionHandle  = -1;
    public int texCoordHandle  = -1;
    public int mvpMatrixHandle = -1;

    // Uniform handles
    private static final String U_MVP_MATRIX   = "uMVPMatrix";
    private static final String U_TEXTURE       = "sTexture";
    private static final String U_BRIGHTNESS    = "uBrightness";
    private static final String U_CONTRAST      = "uContrast";
    private static final String U_SATURATION    = "uSaturation";
    private static final String U_WARMTH        = "uWarmth";
    private static final String U_HIGHLIGHTS    = "uHighlights";
    private static final String U_SHADOWS       = "uShadows";
    private static final String U_SHARPEN       = "uSharpen";
    private static final String U_FADE          = "uFade";
    private static final String U_GRAIN         = "uGrain";
    private static final String U_DESATURATE    = "uDesaturate";
    private static final String U_COLOR_BLEND   = "uColorBlend";
    private static final String U_DUOTONE       = "uDuotone";
    private static final String U_GRADIENT      = "uGradient";
    private static final String U_VIGNETTE      = "uVignette";
    private static final String U_TEXEL         = "uTexel";
    private static final String U_ASPECT        = "uAspect";
    private static final String U_MAX_D         = "uMaxD";
    private static final String U_GRADIENT_INV  = "uGradientInvert";

    public int textureHandle        = -1;
    /**
     * The remaining uniform handles start at 0, not -1, until createProgram sets them.
     */
    public int brightnessHandle;
    public int contrastHandle;
    public int saturationHandle;
    public int warmthHandle;
    public int highlightsHandle;
    public int shadowsHandle;
    public int sharpenHandle;
    public int fadeHandle;
    public int grainHandle;
    public int desaturateHandle;
    public int colorBlendHandle;
    public int duotoneHandle;
    public int gradientHandle;
    public int vignetteHandle;
    public int texelHandle;
    public int aspectHandle;
    public int maxDHandle;
    public int gradientInvertHandle;

    /**
     * Set to identity in the constructor and not changed here, so the vertex shader passes
     * positions through as given.
     */
    public final float[] mvpMatrix = new float[16];

    /**
     * Starting at 1, and being clamped to at least 1 in resize, keeps 1f / width, 1f / height and
     * width / height finite in drawFrame.
     */
    public int width  = 1;
    public int height = 1;

    // ── Constructor ───────────────────────────────────────────────────────────

    public TreatmentRenderer(GlTreatment params) {
        super(false, 1);
        this.params    = (params != null) ? params : new GlTreatment();
        this.intensity = 1f;
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    // ── Overrides ─────────────────────────────────────────────────────────────

    @Override
    public ResizeResult resize(int w, int h) throws TimedException {
        this.width  = Math.max(1, w);
        this.height = Math.max(1, h);
        try {
            // Each resize builds the program and fetches every handle again before the buffers are
            // rebuilt.
            createProgram();

            // At 4 bytes per float, the 8 coordinates take 32 bytes. GL needs direct allocation in
            // native order for client-side vertex arrays.
            vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            vertexBuffer.put(VERTEX_COORDS);
            ((Buffer) vertexBuffer).position(0);

            texCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            texCoordBuffer.put(TEXTURE_COORDS);
            ((Buffer) texCoordBuffer).position(0);

        } catch (Exception e) {
            throw new TimedException("Treatment GL setup failed", e);
        }
        // Reports the clamped size, so a 0 by 0 request yields 1 by 1.
        return new ResizeResult(width, height);
    }

    @Override
    public void drawFrame(int textureId, long frameNsTarget) throws TimedException {
        GlTreatment p = this.params;
        try {
            // The uniforms below apply to this program, so it is made current before any upload.
            GLES20.glUseProgram(programId);

            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);

            // Scalar
            GLES20.glUniform1f(brightnessHandle,  p.brightness);
            GLES20.glUniform1f(contrastHandle,    p.contrast);
            GLES20.glUniform1f(saturationHandle,  p.saturation);
            GLES20.glUniform1f(warmthHandle,      p.warmth);
            GLES20.glUniform1f(highlightsHandle,  p.highlights);
            GLES20.glUniform1f(shadowsHandle,     p.shadows);
            GLES20.glUniform1f(sharpenHandle,     p.sharpen);
            GLES20.glUniform1f(fadeHandle,        p.fade);
            GLES20.glUniform1f(grainHandle,       p.grain);
            GLES20.glUniform1f(desaturateHandle,  p.desaturate);

            // vec4 colours
            GLES20.glUniform4fv(colorBlendHandle, 1, p.colorBlend, 0);
            GLES20.glUniform4fv(duotoneHandle,    1, p.duotone,    0);
            GLES20.glUniform4fv(gradientHandle,   1, p.gradient,   0);
            GLES20.glUniform4fv(vignetteHandle,   1, p.vignette,   0);

            // Geometric
            GLES20.glUniform2f(texelHandle, 1f / width, 1f / height);

            // Float division: 1080 by 1920 gives 0.5625.
            float aspect = (float) width / height;
            GLES20.glUniform1f(aspectHandle, aspect);
            // Distance from the centre to a corner once the shader scales x by aspect: sqrt(0.5² +
            // (0.5 · aspect)²). For aspect 0.5625 that is sqrt(0.3291) ≈ 0.574, so the vignette
            // distance d reaches 1 at the corners.
            GLES20.glUniform1f(maxDHandle,
                    (float) Math.sqrt(0.25 + 0.25 * aspect * aspect));

            GLES20.glUniform1f(gradientInvertHandle, intensity);

            // Texture
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureHandle, 0);

            // Attributes
            ((Buffer) vertexBuffer).position(0);
            GLES20.glEnableVertexAttribArray(positionHandle);
            GLES20.glVertexAttribPointer(positionHandle, 2,
                    GLES20.GL_FLOAT, false, 0, vertexBuffer);

            ((Buffer) texCoordBuffer).position(0);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            GLES20.glVertexAttribPointer(texCoordHandle, 2,
                    GLES20.GL_FLOAT, false, 0, texCoordBuffer);

            // Four vertices in strip order make triangles (0,1,2) and (1,2,3), which together
            // cover clip space from -1 to 1.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            // Disables the arrays and unbinds the texture so that later GL work in the same
            // context does not inherit them.
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        } catch (Exception e) {
            throw new TimedException("Treatment drawFrame failed", e);
        }
    }

    @Override
    public void release() {
        // Zeroing programId after deleting makes a second release skip the delete.
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        super.release();
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public void createProgram() {
        int vert = compileShader(GLES20.GL_VERTEX_SHADER,   VERTEX_SHADER);
        int frag = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);

        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vert);
        GLES20.glAttachShader(programId, frag);
        GLES20.glLinkProgram(programId);

        int[] linked = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(programId);
            GLES20.glDeleteProgram(programId);
            throw new RuntimeException("Treatment shader link failed: " + log);
        }

        // The shaders can be deleted once linked; GL keeps them until they are detached from the
        // program.
        GLES20.glDeleteShader(vert);
        GLES20.glDeleteShader(frag);

        // Attributes
        positionHandle  = GLES20.glGetAttribLocation (programId, A_POSITION);
        texCoordHandle  = GLES20.glGetAttribLocation (programId, A_TEXTURE_COORD);
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, U_MVP_MATRIX);

        // Uniforms
        textureHandle        = GLES20.glGetUniformLocation(programId, U_TEXTURE);
        brightnessHandle     = GLES20.glGetUniformLocation(programId, U_BRIGHTNESS);
        contrastHandle       = GLES20.glGetUniformLocation(programId, U_CONTRAST);
        saturationHandle     = GLES20.glGetUniformLocation(programId, U_SATURATION);
        warmthHandle         = GLES20.glGetUniformLocation(programId, U_WARMTH);
        highlightsHandle     = GLES20.glGetUniformLocation(programId, U_HIGHLIGHTS);
        shadowsHandle        = GLES20.glGetUniformLocation(programId, U_SHADOWS);
        sharpenHandle        = GLES20.glGetUniformLocation(programId, U_SHARPEN);
        fadeHandle           = GLES20.glGetUniformLocation(programId, U_FADE);
        grainHandle          = GLES20.glGetUniformLocation(programId, U_GRAIN);
        desaturateHandle     = GLES20.glGetUniformLocation(programId, U_DESATURATE);
        colorBlendHandle     = GLES20.glGetUniformLocation(programId, U_COLOR_BLEND);
        duotoneHandle        = GLES20.glGetUniformLocation(programId, U_DUOTONE);
        gradientHandle       = GLES20.glGetUniformLocation(programId, U_GRADIENT);
        vignetteHandle       = GLES20.glGetUniformLocation(programId, U_VIGNETTE);
        texelHandle          = GLES20.glGetUniformLocation(programId, U_TEXEL);
        aspectHandle         = GLES20.glGetUniformLocation(programId, U_ASPECT);
        maxDHandle           = GLES20.glGetUniformLocation(programId, U_MAX_D);
        gradientInvertHandle = GLES20.glGetUniformLocation(programId, U_GRADIENT_INV);
    }

    /**
     * Returns the shader id. If compilation fails, it deletes the shader and throws with the
     * shader's info log.
     */
    public static int compileShader(int type, String source) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, source);
        GLES20.glCompileShader(id);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(id, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(id);
            GLES20.glDeleteShader(id);
            throw new RuntimeException("Treatment shader compile failed: " + log);
        }
        return id;
    }

    /**
     * Multiplies each position by uMVPMatrix and passes the UV to the fragment stage unchanged.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position   = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = aTextureCoord;\n" +
            "}\n";

    /**
     * Steps run in this order, each on the running colour: optional sharpen against four
     * neighbours, brightness scale, contrast around 0.5, highlights and shadows weighted by luma,
     * warmth moving red up and blue down by 0.2 per unit, clamp, saturation, optional desaturate,
     * colour blend by its alpha, duotone, gradient, vignette past half the corner distance with
     * squared falloff, fade, pseudo-random grain, and a final clamp with alpha 1. For example,
     * contrast 0.5 maps 0.8 to (0.8 - 0.5) · 1.5 + 0.5 = 0.95.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform float uBrightness;\n" +
            "uniform float uContrast;\n" +
            "uniform float uSaturation;\n" +
            "uniform float uWarmth;\n" +
            "uniform float uHighlights;\n" +
            "uniform float uShadows;\n" +
            "uniform float uSharpen;\n" +
            "uniform float uFade;\n" +
            "uniform float uGrain;\n" +
            "uniform float uDesaturate;\n" +
            "uniform vec4 uColorBlend;\n" +
            "uniform vec4 uDuotone;\n" +
            "uniform vec4 uGradient;\n" +
            "uniform vec4 uVignette;\n" +
            "uniform vec2 uTexel;\n" +
            "uniform float uAspect;\n" +
            "uniform float uMaxD;\n" +
            "uniform float uGradientInvert;\n" +

            "const vec3 LUMA = vec3(0.299, 0.587, 0.114);\n" +

            "vec3 applyTreatment(sampler2D s, vec2 uv, vec2 fragCoord) {\n" +
            "  vec3 c = texture2D(s, uv).rgb;\n" +

            "  if (uSharpen > 0.0) {\n" +
            "    vec3 n4 = texture2D(s, uv + vec2(uTexel.x, 0.0)).rgb\n" +
            "            + texture2D(s, uv - vec2(uTexel.x, 0.0)).rgb\n" +
            "            + texture2D(s, uv + vec2(0.0, uTexel.y)).rgb\n" +
            "            + texture2D(s, uv - vec2(0.0, uTexel.y)).rgb;\n" +
            "    c = clamp(c * (1.0 + 4.0 * uSharpen) - n4 * uSharpen, 0.0, 1.0);\n" +
            "  }\n" +

            "  c *= (1.0 + uBrightness);\n" +

            "  c = (c - 0.5) * (1.0 + uContrast) + 0.5;\n" +

            "  float lm = dot(clamp(c, 0.0, 1.0), LUMA);\n" +
            "  c += uHighlights * 0.5 * smoothstep(0.5, 1.0, lm);\n" +
            "  c += uShadows * 0.5 * (1.0 - smoothstep(0.0, 0.5, lm));\n" +

            "  c.r += uWarmth * 0.2;\n" +
            "  c.b -= uWarmth * 0.2;\n" +
            "  c = clamp(c, 0.0, 1.0);\n" +

            "  float l2 = dot(c, LUMA);\n" +
            "  c = clamp(mix(vec3(l2), c, 1.0 + uSaturation), 0.0, 1.0);\n" +

            "  if (uDesaturate > 0.0) {\n" +
            "    float l3 = dot(c, LUMA);\n" +
            "    c = mix(c, vec3(l3), uDesaturate);\n" +
            "  }\n" +

            "  c = mix(c, uColorBlend.rgb, uColorBlend.a);\n" +

            "  if (uDuotone.a > 0.0) {\n" +
            "    float dl = dot(c, LUMA);\n" +
            "    vec3 hi = uDuotone.rgb + (vec3(1.0) - uDuotone.rgb) * 0.7;\n" +
            "    vec3 duo = mix(uDuotone.rgb, hi, dl);\n" +
            "    c = mix(c, duo, uDuotone.a);\n" +
            "  }\n" +

            "  if (uGradient.a > 0.0) {\n" +
            "    float gy = mix(uv.y, 1.0 - uv.y, uGradientInvert);\n" +
            "    c = mix(c, uGradient.rgb, uGradient.a * gy);\n" +
            "  }\n" +

            "  if (uVignette.a > 0.0) {\n" +
            "    vec2 p = uv - vec2(0.5);\n" +
            "    p.x *= uAspect;\n" +
            "    float d = length(p) / uMaxD;\n" +
            "    float fo = clamp((d - 0.5) / 0.5, 0.0, 1.0);\n" +
            "    c = mix(c, uVignette.rgb, uVignette.a * fo * fo);\n" +
            "  }\n" +

            "  if (uFade > 0.0) {\n" +
            "    c = mix(c, c * 0.85 + 0.12, uFade);\n" +
            "  }\n" +

            "  if (uGrain > 0.0) {\n" +
            "    float gn = fract(sin(dot(fragCoord, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;\n" +
            "    c += vec3(gn * uGrain);\n" +
            "  }\n" +

            "  return clamp(c, 0.0, 1.0);\n" +
            "}\n" +

            "void main() {\n" +
            "  gl_FragColor = vec4(applyTreatment(sTexture, vTextureCoord, gl_FragCoord.xy), 1.0);\n" +
            "}\n";
}
