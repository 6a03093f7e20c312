/*
 * Holds a colour inflated from a resource in one of three forms: a gradient shader, a colour state
 * list or a single int colour. isGradient and isStateful tell callers which form to use.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A colour read from resources: a gradient shader, a colour state list, or one plain colour.
 */
public final class ComplexColor {
    public final Shader shader;
    public final ColorStateList colorStateList;
    /**
     * Not final, unlike the other fields, so the plain colour can be changed after inflation.
     */
    public int color;
    public final int kind;

    public ComplexColor(Shader shader, ColorStateList colorStateList, int color, int kind) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
        this.kind = kind;
    }

    /** Inflates a gradient or colour state list resource, through androidx's ComplexColorCompat. */
    public static ComplexColor inflate(int resId, Resources.Theme theme, Resources resources) throws Exception {
        ComplexColorCompat compat = ComplexColorCompat.inflate(resources, resId, theme);
        // A gradient gets no state list; otherwise the same resource is read a second time as a
        // ColorStateList.
        ColorStateList colorStateList = compat.isGradient() ? null : ResourcesCompat.getColorStateList(resources, resId, theme);
        // Every inflated colour gets kind 6.
        return new ComplexColor(compat.getShader(), colorStateList, compat.getColor(), 6);
    }

    public boolean isGradient() {
        return shader != null;
    }

    public boolean isStateful() {
        // A gradient is never stateful, even when a state list is also set.
        return shader == null && colorStateList != null && colorStateList.isStateful();
    }
}
