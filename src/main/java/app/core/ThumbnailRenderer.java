/*
 * Scales a composite to a target height and loads a bitmap for each usable child layer at its
 * scaled size. It then passes the map of layer id to bitmap on for rendering. A failed load is
 * reported and that layer is left out of the map, so rendering still proceeds with the rest.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

/**
 * Builds a thumbnail for a composite. Mode 0 yields an animation (AnimationComposition) and any other mode yields a
 * Bitmap. Both modes load the layer bitmaps first and return null if the final step throws.
 */
public final class ThumbnailRenderer implements ThumbnailSource {
    public final int mode;
    /**
     * Target thumbnail height; divided by the design height to get the scale factor.
     */
    public final int height;
    public final CompositeDTO data;
    public final BitmapLoader loader;
    public final ImageDTO image;
    public final TypefaceSource context;

    @Override
    public final Object produce() {
        switch (mode) {
            case 0: {
                BitmapLoader loader = this.loader;
                ImageDTO image = this.image;
                TypefaceSource renderContext = this.context;
                float size = this.height;
                CompositeDTO data = this.data;
                float scale = data.getDesignHeight();
                // Design heights below 1 count as 1, so the divisor is never zero or tiny. A
                // target of 200 over a design height of 800 gives a factor of 0.25.
                float factor = size / (scale < 1.0F ? 1.0F : scale);
                HashMap map = new HashMap<>();
                List list = data.getChildren();
                // A null child list is replaced by DefaultTextFlag.EMPTY, so iteration never
                // touches null.
                for (Object item : list == null ? DefaultTextFlag.EMPTY : list) {
                    CompositeChildDTO layer = (CompositeChildDTO) item;
                    if (layer != null) {
                        String key = layer.getId();
                        // Layers without an id, image or box cannot be keyed or sized, so they are
                        // skipped.
                        if (key == null || layer.getImage() == null || layer.getBox() == null) {
                            continue;
                        }
                        try {
                            // Each side is scaled, rounded and floored at one. At factor 0.25 a
                            // 300 by 120 box loads at 75 by 30, and a box 1 wide rounds to 0 and
                            // is raised to 1.
                            Bitmap bitmap = loader.load(image, layer,
                                    Math.max(1, Math.round(layer.getBox().getWidth() * factor)),
                                    Math.max(1, Math.round(layer.getBox().getHeight() * factor)));
                            if (bitmap != null) {
                                // A later layer with the same id replaces the earlier bitmap.
                                map.put(key, bitmap);
                            }
                        } catch (Exception e) {
                            // A load error is reported with the composite's style id, that layer
                            // is dropped and the loop goes on.
                            ErrorReporter.report("thumbnail_image", data.getStyleId(), e);
                        }
                    }
                }
                AnimationComposition tile;
                try {
                    tile = LayerRasterizer.rasterizeLayers(data, factor, renderContext, map);
                } catch (Throwable e) {
                    ErrorReporter.report("tile_motion", data.getStyleId(), e);
                    tile = null;
                }
                return tile;
            }
            default: {
                BitmapLoader loader = this.loader;
                ImageDTO image = this.image;
                TypefaceSource renderContext = this.context;
                float size = this.height;
                CompositeDTO data = this.data;
                float scale = data.getDesignHeight();
                float factor = size / (scale < 1.0F ? 1.0F : scale);
                HashMap map = new HashMap<>();
                List list = data.getChildren();
                for (Object item : list == null ? DefaultTextFlag.EMPTY : list) {
                    CompositeChildDTO layer = (CompositeChildDTO) item;
                    if (layer != null) {
                        String key = layer.getId();
                        if (key == null || layer.getImage() == null || layer.getBox() == null) {
                            continue;
                        }
                        int width = Math.max(1, Math.round(layer.getBox().getWidth() * factor));
                        int layerHeight = Math.max(1, Math.round(layer.getBox().getHeight() * factor));
                        try {
                            Bitmap bitmap = loader.load(image, layer, width, layerHeight);
                            if (bitmap != null) {
                                map.put(key, bitmap);
                            }
                        } catch (Exception e) {
                            ErrorReporter.report("thumbnail_image", data.getStyleId(), e);
                        }
                    }
                }
                Bitmap bitmap;
                try {
                    bitmap = CompositeRenderer.render(data, factor, renderContext, map);
                } catch (Throwable e) {
                    // Any Throwable from rendering is reported under thumbnail_render and becomes
                    // a null result.
                    ErrorReporter.report("thumbnail_render", data.getStyleId(), e);
                    bitmap = null;
                }
                return bitmap;
            }
        }
    }

    /**
     * The loader parameter is typed as DefaultBitmapLoader but stored as a BitmapLoader.
     */
    public ThumbnailRenderer(final int height, final CompositeDTO compositeDto, final DefaultBitmapLoader bitmapLoader, final ImageDTO imageDto, final TypefaceSource context, final int mode) {
        super();
        this.mode = mode;
        this.height = height;
        this.data = compositeDto;
        this.loader = bitmapLoader;
        this.image = imageDto;
        this.context = context;
    }

}
