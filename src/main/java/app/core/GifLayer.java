/*
 * prepare loads the GIF through Glide as a still bitmap into the inherited bitmap field. Without a
 * uri, the layer is left with no bitmap.
 */
package app.core;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import com.bumptech.glide.Glide;

/**
 * A GIF item drawn from its source: the export shows the GIF's first frame at the item's size.
 */
public final class GifLayer extends RenderLayer {
    public Uri uri;

    public GifLayer(Matrix matrix, int width, int height, int canvasWidth, int canvasHeight, AnimationDTO animation,
            boolean highlighted, float alpha) {
        super(matrix, width, height, canvasWidth, canvasHeight, animation, highlighted, alpha);
    }

    @Override
    public void prepare(Context context) throws Exception {
        if (uri != null) {
            // submit().get() blocks until the image loads, so prepare must not run on the main
            // thread. Math.max(1, …) turns a zero size into 1, so a 0 × 0 item asks Glide for 1 ×
            // 1.
            bitmap = Glide.with(context).asBitmap().load(uri).submit(Math.max(1, width), Math.max(1, height)).get();
        }
    }
}
