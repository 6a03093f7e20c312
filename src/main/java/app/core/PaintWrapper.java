/*
 * Converts brush values into the forms the wrapped Android Paint takes.
 */
package app.core;

import android.graphics.Paint;

/**
 * A Paint as brushes use it: alpha as a fraction, colour as a packed colour value (an sRGB colour
 * holds its ARGB in the high 32 bits), and the shader last set, if any.
 */
public final class PaintWrapper {
    public final Object paint;
    public Object shader;

    public PaintWrapper(Paint paint) {
        this.paint = paint;
    }

    /**
     * Scales to 0..255 and rounds: 0.5 gives 128 and 1.0 gives 255.
     */
    public final void setAlpha(float alpha) {
        ((Paint) this.paint).setAlpha(Math.round(alpha * 255.0f));
    }

    /**
     * Keeps the high 32 bits as the ARGB int; the low 32 bits are dropped.
     */
    public final void setColor(long color) {
        ((Paint) this.paint).setColor((int) (color >>> 32));
    }
}
