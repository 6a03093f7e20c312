/*
 * Rasterizes a composite card. It sizes an ARGB bitmap from the design size and the scale, then
 * hands each drawable child to LayerDrawer in list order; textKey picks the font for text layers.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.List;

/**
 * Renders a song card composite into a bitmap of its design size times the scale, drawing its
 * visible layers in order; overrides hold the pictures of image layers that were loaded for it.
 */
public final class CompositeRenderer {
    private CompositeRenderer() {
    }

    public static Bitmap render(CompositeDTO composite, float scale, TypefaceSource source, HashMap overrides) {
        // Rounds up and clamps to at least 1 pixel, since createBitmap rejects zero sizes: width
        // 100 at scale 1.5 gives 150, and width 0 gives 1.
        int width = Math.max(1, (int) Math.ceil(composite.getDesignWidth() * scale));
        int height = Math.max(1, (int) Math.ceil(composite.getDesignHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<CompositeChildDTO> children = composite.getChildren();
        if (children != null) {
            for (CompositeChildDTO child : children) {
                // Null children, hidden ones and ones without a box are skipped; later children
                // draw over earlier ones.
                if (child != null && child.isVisible() && child.getBox() != null) {
                    LayerDrawer.draw(canvas, child, composite, scale, source, overrides, null, null, null);
                }
            }
        }
        return bitmap;
    }

    /**
     * The font key of a text layer: its own font family, else the card's title font, else
     * "default".
     */
    public static String textKey(CompositeDTO composite, CompositeChildDTO child) {
        FontSpec text = child.getText();
        if (text != null && text.getName() != null) {
            return text.getName();
        }
        // For example, a layer with no text name on a card with no title font gives "default".
        return composite.getTitleFont() != null ? composite.getTitleFont() : "default";
    }
}
