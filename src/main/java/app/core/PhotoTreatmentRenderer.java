/*
 * Renders a source texture to the default framebuffer through a fragment shader that applies a
 * chain of photo adjustments, with the image fitted, cropped or stretched to the view.
 * initPrograms must run first, on a thread with a current GL context: it compiles a passthrough
 * and a treatment program, caches their attribute and uniform locations, and builds the direct
 * vertex buffers the other methods read. updatePositionsForScale rewrites the quad corners in
 * positionBuffer from the image and view sizes and scaleMode, so those fields are set and it is
 * called before draw. draw uses only the treatment program, fed from one GlTreatment.
 */
package app.core;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class PhotoTreatmentRenderer {
    /**
     * Texture coordinates in the same corner order as POSITION_VERTICES; t is 1 at the bottom
     * corners and 0 at the top ones, so the first rows stored in the texture appear at the top of
     * the view.
     */
    public static final float[] TEXCOORD_VERTICES = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Corners of a full clip-space quad in triangle-strip order: bottom-left, bottom-right,
     * top-left, top-right.
     */
    public static final float[] POSITION_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public int aspectLocation;
    public int brightnessLocation;
    public int colorBlendLocation;
    public int contrastLocation;
    public int desaturateLocation;
    public int duotoneLocation;
    public int fadeLocation;
    public int gradientInvertLocation;
    public int gradientLocation;
    public int grainLocation;
    public int highlightsLocation;
    public int maxDLocation;
    public int passthroughPositionLocation;
    public int passthroughProgram;
    public int passthroughSamplerLocation;
    public int passthroughTexCoordLocation;
    public int saturationLocation;
    /**
     * 2 stretches the image over the whole view; the other modes keep the image's aspect ratio.
     */
    public int scaleMode = 0;
    public int shadowsLocation;
    public int sharpenLocation;
    public int texelLocation;
    public int treatmentPositionLocation;
    public int treatmentProgram;
    public int treatmentSamplerLocation;
    public int treatmentTexCoordLocation;
    public int vignetteLocation;
    public int warmthLocation;
    public FloatBuffer texCoordBuffer = null;
    public FloatBuffer positionBuffer = null;
    /**
     * Sizes in pixels; updatePositionsForScale does nothing while any of them is zero, and draw
     * falls back to 1 for a zero image side.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;

    public final void updatePositionsForScale() {
        // Leaves the quad unchanged until initPrograms has made the buffer and all four sizes are
        // positive, which also keeps the ratio below from dividing by zero.
        if (this.positionBuffer == null || this.imageWidth <= 0 || this.imageHeight <= 0 || this.viewWidth <= 0 || this.viewHeight <= 0) {
            return;
        }
        float left = -1.0f;
        float right = 1.0f;
        float bottom;
        float top;
        if (this.scaleMode == 2) {
            bottom = -1.0f;
            top = 1.0f;
        } else {
            // f compares view and image aspect ratios. For a 1080x1920 view and a square image f
            // is 0.5625: fitting keeps full width and sets bottom and top to -0.5625 and 0.5625,
            // leaving bars above and below, while mode 1 widens left and right to -1.778 and 1.778
            // so the sides fall off screen.
            float f = ((float) this.viewWidth / this.viewHeight) / ((float) this.imageWidth / this.imageHeight);
            // mode 1 crops the image to fill the view, other modes fit it inside
            boolean shrinkHorizontally = this.scaleMode == 1 ? !(f > 1.0f) : f > 1.0f;
            if (shrinkHorizontally) {
                left = -1.0f / f;
                right = 1.0f / f;
                bottom = -1.0f;
                top = 1.0f;
            } else {
                bottom = -f;
                top = f;
            }
        }
        // The eight floats overwrite the buffer from index 0 in the same corner order as
        // POSITION_VERTICES, and position(0) rewinds it so glVertexAttribPointer reads from the
        // start.
        this.positionBuffer.put(new float[]{left, bottom, right, bottom, left, top, right, top}).position(0);
    }

    public final void initPrograms() {
        this.passthroughProgram = GlUtil.createProgram("attribute vec4 a_position;\nattribute vec2 a_texcoord;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_Position = a_position;\n  v_texcoord = a_texcoord;\n}\n", "precision mediump float;\nuniform sampler2D tex_sampler;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n}\n");
        this.passthroughSamplerLocation = GLES20.glGetUniformLocation(this.passthroughProgram, "tex_sampler");
        this.passthroughTexCoordLocation = GLES20.glGetAttribLocation(this.passthroughProgram, "a_texcoord");
        this.passthroughPositionLocation = GLES20.glGetAttribLocation(this.passthroughProgram, "a_position");
        // Four bytes per float; the buffers are direct and in native byte order because GL reads
        // them from native memory when they are passed to glVertexAttribPointer.
        this.texCoordBuffer = ByteBuffer.allocateDirect(TEXCOORD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.texCoordBuffer.put(TEXCOORD_VERTICES).position(0);
        this.positionBuffer = ByteBuffer.allocateDirect(POSITION_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.positionBuffer.put(POSITION_VERTICES).position(0);
        // The treatment shader works in this order: an optional sharpen that adds uSharpen times
        // the summed differences from the four neighbours one uTexel away, brightness as a
        // multiplier, contrast around 0.5, highlights and shadows weighted by luma, warmth raising
        // red and lowering blue, saturation as a mix away from luma, then desaturate, colour
        // blend, duotone, vertical gradient, vignette, fade and grain. Each vec4 uniform carries
        // its strength in alpha, and the duotone, gradient and vignette steps are skipped when
        // that alpha is zero.
        this.treatmentProgram = GlUtil.createProgram("attribute vec4 a_position;\nattribute vec2 a_texcoord;\nvarying vec2 v_texcoord;\nvoid main() {\n  gl_Position = a_position;\n  v_texcoord = a_texcoord;\n}\n", "precision mediump float;\nvarying vec2 v_texcoord;\nuniform sampler2D tex_sampler;\nuniform float uBrightness;\nuniform float uContrast;\nuniform float uSaturation;\nuniform float uWarmth;\nuniform float uHighlights;\nuniform float uShadows;\nuniform float uSharpen;\nuniform float uFade;\nuniform float uGrain;\nuniform float uDesaturate;\nuniform vec4 uColorBlend;\nuniform vec4 uDuotone;\nuniform vec4 uGradient;\nuniform vec4 uVignette;\nuniform vec2 uTexel;\nuniform float uAspect;\nuniform float uMaxD;\nuniform float uGradientInvert;\nconst vec3 LUMA = vec3(0.299, 0.587, 0.114);\nvec3 applyTreatment(sampler2D s, vec2 uv, vec2 fragCoord) {\n  vec3 c = texture2D(s, uv).rgb;\n  if (uSharpen > 0.0) {\n    vec3 n4 = texture2D(s, uv + vec2(uTexel.x, 0.0)).rgb\n            + texture2D(s, uv - vec2(uTexel.x, 0.0)).rgb\n            + texture2D(s, uv + vec2(0.0, uTexel.y)).rgb\n            + texture2D(s, uv - vec2(0.0, uTexel.y)).rgb;\n    c = clamp(c * (1.0 + 4.0 * uSharpen) - n4 * uSharpen, 0.0, 1.0);\n  }\n  c *= (1.0 + uBrightness);\n  c = (c - 0.5) * (1.0 + uContrast) + 0.5;\n  float lm = dot(clamp(c, 0.0, 1.0), LUMA);\n  c += uHighlights * 0.5 * smoothstep(0.5, 1.0, lm);\n  c += uShadows * 0.5 * (1.0 - smoothstep(0.0, 0.5, lm));\n  c.r += uWarmth * 0.2;\n  c.b -= uWarmth * 0.2;\n  c = clamp(c, 0.0, 1.0);\n  float l2 = dot(c, LUMA);\n  c = clamp(mix(vec3(l2), c, 1.0 + uSaturation), 0.0, 1.0);\n  if (uDesaturate > 0.0) {\n    float l3 = dot(c, LUMA);\n    c = mix(c, vec3(l3), uDesaturate);\n  }\n  c = mix(c, uColorBlend.rgb, uColorBlend.a);\n  if (uDuotone.a > 0.0) {\n    float dl = dot(c, LUMA);\n    vec3 hi = uDuotone.rgb + (vec3(1.0) - uDuotone.rgb) * 0.7;\n    vec3 duo = mix(uDuotone.rgb, hi, dl);\n    c = mix(c, duo, uDuotone.a);\n  }\n  if (uGradient.a > 0.0) {\n    float gy = mix(uv.y, 1.0 - uv.y, uGradientInvert);\n    c = mix(c, uGradient.rgb, uGradient.a * gy);\n  }\n  if (uVignette.a > 0.0) {\n    vec2 p = uv - vec2(0.5);\n    p.x *= uAspect;\n    float d = length(p) / uMaxD;\n    float fo = clamp((d - 0.5) / 0.5, 0.0, 1.0);\n    c = mix(c, uVignette.rgb, uVignette.a * fo * fo);\n  }\n  if (uFade > 0.0) {\n    c = mix(c, c * 0.85 + 0.12, uFade);\n  }\n  if (uGrain > 0.0) {\n    float gn = fract(sin(dot(fragCoord, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;\n    c += vec3(gn * uGrain);\n  }\n  return clamp(c, 0.0, 1.0);\n}\nvoid main() {\n  gl_FragColor = vec4(applyTreatment(tex_sampler, v_texcoord, gl_FragCoord.xy), 1.0);\n}\n");
        this.treatmentSamplerLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "tex_sampler");
        this.treatmentTexCoordLocation = GLES20.glGetAttribLocation(this.treatmentProgram, "a_texcoord");
        this.treatmentPositionLocation = GLES20.glGetAttribLocation(this.treatmentProgram, "a_position");
        // Locations are looked up once per program; GL returns -1 for a name the compiled shader
        // does not use, and glUniform calls with -1 are ignored.
        this.brightnessLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uBrightness");
        this.contrastLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uContrast");
        this.saturationLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uSaturation");
        this.warmthLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uWarmth");
        this.highlightsLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uHighlights");
        this.shadowsLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uShadows");
        this.sharpenLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uSharpen");
        this.fadeLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uFade");
        this.grainLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uGrain");
        this.desaturateLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uDesaturate");
        this.colorBlendLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uColorBlend");
        this.duotoneLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uDuotone");
        this.gradientLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uGradient");
        this.vignetteLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uVignette");
        this.texelLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uTexel");
        this.aspectLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uAspect");
        this.maxDLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uMaxD");
        this.gradientInvertLocation = GLES20.glGetUniformLocation(this.treatmentProgram, "uGradientInvert");
    }

    public final void draw(int srcTexture, GlTreatment t) {
        // Binding framebuffer 0 sends the output to the window surface rather than to an offscreen
        // framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(this.treatmentProgram);
        GlUtil.checkGlError("glUseProgram(treatment)");
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glDisable(GLES20.GL_BLEND);
        // Both attributes read two tightly packed floats per vertex, stride 0, straight from the
        // client-side buffers.
        GLES20.glVertexAttribPointer(this.treatmentTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, (Buffer) this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.treatmentTexCoordLocation);
        GLES20.glVertexAttribPointer(this.treatmentPositionLocation, 2, GLES20.GL_FLOAT, false, 0, (Buffer) this.positionBuffer);
        GLES20.glEnableVertexAttribArray(this.treatmentPositionLocation);
        GLES20.glUniform1f(this.brightnessLocation, t.brightness);
        GLES20.glUniform1f(this.contrastLocation, t.contrast);
        GLES20.glUniform1f(this.saturationLocation, t.saturation);
        GLES20.glUniform1f(this.warmthLocation, t.warmth);
        GLES20.glUniform1f(this.highlightsLocation, t.highlights);
        GLES20.glUniform1f(this.shadowsLocation, t.shadows);
        GLES20.glUniform1f(this.sharpenLocation, t.sharpen);
        GLES20.glUniform1f(this.fadeLocation, t.fade);
        GLES20.glUniform1f(this.grainLocation, t.grain);
        GLES20.glUniform1f(this.desaturateLocation, t.desaturate);
        // Each array is read as one vec4 from offset 0, so GlTreatment must supply at least four
        // floats per field.
        GLES20.glUniform4fv(this.colorBlendLocation, 1, t.colorBlend, 0);
        GLES20.glUniform4fv(this.duotoneLocation, 1, t.duotone, 0);
        GLES20.glUniform4fv(this.gradientLocation, 1, t.gradient, 0);
        GLES20.glUniform4fv(this.vignetteLocation, 1, t.vignette, 0);
        // A zero image side falls back to 1 so texel size and aspect stay finite before the sizes
        // are set.
        float w = this.imageWidth > 0 ? this.imageWidth : 1.0f;
        float h = this.imageHeight > 0 ? this.imageHeight : 1.0f;
        float aspect = w / h;
        // One source pixel in texture coordinates, used by the sharpen step to reach neighbouring
        // pixels.
        GLES20.glUniform2f(this.texelLocation, 1.0f / w, 1.0f / h);
        GLES20.glUniform1f(this.aspectLocation, aspect);
        // uMaxD is the distance from the centre to a corner once x is scaled by aspect, so the
        // vignette's d reaches 1 at the corners; for a 2:1 image it is sqrt(1 + 0.25), about
        // 1.118.
        GLES20.glUniform1f(this.maxDLocation, (float) Math.sqrt((aspect * 0.25d * aspect) + 0.25d));
        // Zero makes the gradient use uv.y directly, so it is strongest where t is 1, at the
        // bottom of the view.
        GLES20.glUniform1f(this.gradientInvertLocation, 0.0f);
        // Texture unit 0 holds the source, and the sampler uniform is set to the same unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTexture);
        GLES20.glUniform1i(this.treatmentSamplerLocation, 0);
        // Clearing to opaque black paints the bars left outside a fitted quad.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
