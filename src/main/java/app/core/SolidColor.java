/*
 * A brush that paints with one fixed color, folding any extra alpha into that color rather than
 * into the paint and removing any shader left from an earlier brush.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Shader;

public final class SolidColor extends BaseBrush {
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }

    @Override
    public void applyToPaint(float alpha, long size, PaintWrapper p) {
        // Paint alpha is reset to 1 and alpha is multiplied into the color instead, so a color
        // with alpha 0.8 drawn at 0.5 ends up with alpha 0.4.
        p.setAlpha(1.0f);
        long colorToUse = this.value;
        if (alpha != 1.0f) {
            colorToUse = DefaultColor.copyWithAlpha(this.value, DefaultColor.alpha(this.value) * alpha);
        }
        p.setColor(colorToUse);
        if (((Shader) p.shader) != null) {
            p.shader = null;
            ((Paint) p.paint).setShader(null);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SolidColor)) {
            return false;
        }
        SolidColor other = (SolidColor) o;
        return DefaultColor.areEqual(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return DefaultColor.hash(this.value);
    }

    public String toString() {
        return "SolidColor(value=" + ((Object) DefaultColor.format(this.value)) + ')';
    }
}
