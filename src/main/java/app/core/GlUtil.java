/*
 * Wraps GLES20 calls, which like every GLES20 call need a current GL context on the calling
 * thread. createProgram leaves compiling to TreatmentRenderer.compileShader for each stage, then
 * links the program and checks the link status. The error check and the framebuffer teardown are
 * standalone helpers.
 */
package app.core;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Small OpenGL ES 2 helpers: building a program from two shader sources, checking for GL errors
 * and deleting a framebuffer with its texture.
 */
public final class GlUtil {
    private static final String TAG = "GlUtil";

    private GlUtil() {
    }

    /** Compiles both shaders and links them into a program; a failure throws with GL's log. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = TreatmentRenderer.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = TreatmentRenderer.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // Only the link result is checked here; compile errors are left to compileShader.
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            // The failed program is deleted before throwing, so the caller gets no program id.
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Program link failed: " + log);
        }
        // Deleting the shaders after a successful link only flags them; GL keeps them alive while
        // they are attached to the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    /** Logs and throws when the last GL call left an error. */
    public static void checkGlError(String op) {
        // glGetError returns and clears one error flag per call, so only the first pending error
        // is reported.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            // The code is shown in hex, for example 0x502 for GL_INVALID_OPERATION.
            String message = op + ": glError 0x" + Integer.toHexString(error);
            Log.e(TAG, message);
            throw new RuntimeException(message);
        }
    }

    /** Deletes a framebuffer and its colour texture; an id of 0 is skipped. */
    public static void deleteFramebuffer(int framebufferId, int textureId) {
        // In GL, 0 names no object, so an id that was never created is skipped rather than passed
        // to a delete call.
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }
}
