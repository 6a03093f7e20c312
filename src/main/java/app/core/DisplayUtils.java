/*
 * Static helpers. isEmpty is a null-safe emptiness test, the display size and dp conversion read
 * the context's resource display metrics, and the GL program and framebuffer calls pass straight
 * through to GlUtil.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Collection;

/**
 * Helpers for the display size, density conversion, empty collections and the GL objects of the
 * renderers.
 */
public final class DisplayUtils {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private DisplayUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The size of the display in pixels. */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static float dpToPx(Context context, float dp) {
        // Scales dp by the metrics' density, so 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        // Returns the program id that GlUtil gives for the two shader sources.
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    public static void releaseFramebuffer(int framebufferId, int textureId) {
        // Makes the same GlUtil call as deleteFrameBuffer, passing the framebuffer together with
        // its texture.
        GlUtil.deleteFramebuffer(framebufferId, textureId);
    }

    public static void deleteFrameBuffer(int framebufferId, int textureId) {
        GlUtil.deleteFramebuffer(framebufferId, textureId);
    }
}
