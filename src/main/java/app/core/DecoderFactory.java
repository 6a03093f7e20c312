package app.core;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * Makes the OpenGL objects that the frame pipeline renders with: an EGL context of a given
 * OpenGL ES version and a placeholder surface that makes the context current.
 */
public interface DecoderFactory {
    /** A context of OpenGL ES {@code version} on display, with the given config attributes. */
    EGLContext createContext(EGLDisplay display, int version, int[] configAttributes);

    /** A surface that makes context current when no output surface exists yet. */
    EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display);
}
