/*
 * Works out which visible layers of a composite move and turns the composite into a list of parts
 * for an animation. Static runs of layers are drawn once into bitmaps, and runs of rotate or pulse
 * layers with matching motion share one bitmap plus a pivot point. Progress and equalizer layers
 * carry no bitmap and are passed on as a plain list of layers. rasterizeLayers keeps visible
 * children that have a box, groups neighbouring layers by kind, sums the bitmap area to cap the
 * scale, then draws each group through LayerDrawer and wraps the parts in an AnimationComposition.
 * isAnimatedLayer decides each layer's kind, and hasAnimatedLayer uses it to tell whether any
 * visible layer moves.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class LayerRasterizer {
    public static final ObjectPool sFallbackPool;
    public static volatile LayerCache sCache;

    static {
        sFallbackPool = new ObjectPool(1);
    }


    /**
     * Rotate and pulse layers count as animated whatever they hold, equalizer layers only with
     * bars, and progress layers with bars or a shape. Any other kind, a null kind or no motion
     * gives false. For example, a progress layer with neither bars nor shape counts as static and
     * is baked into a static bitmap by rasterizeLayers.
     */
    public static boolean isAnimatedLayer(final CompositeChildDTO compositeChildDto) {
        final MotionDTO motion = compositeChildDto.getMotion();
        if (motion != null && motion.getKind() != null) {
            final String kind = motion.getKind();
            kind.getClass();
            final String s = kind;
            switch (s) {
                case "rotate":
                case "progress":
                case "equalizer":
                case "pulse": {
                    final String kind2 = motion.getKind();
                    kind2.getClass();
                    final String s2 = kind2;
                    // Progress and equalizer layers only animate when they have content to move
                    switch (s2) {
                        case "equalizer": {
                            if (compositeChildDto.getBars() != null) {
                                return true;
                            }
                            break;
                        }
                        case "progress": {
                            if (compositeChildDto.getBars() != null || compositeChildDto.getShape() != null) {
                                return true;
                            }
                            break;
                        }
                        default: {
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same visibility and box filter as rasterizeLayers and stops at the first match.
     * A null children list gives false.
     */
    public static boolean hasAnimatedLayer(final CompositeDTO compositeDto) {
        if (compositeDto.getChildren() != null) {
            for (final CompositeChildDTO compositeChildDto : compositeDto.getChildren()) {
                if (compositeChildDto != null && compositeChildDto.isVisible() && compositeChildDto.getBox() != null && isAnimatedLayer(compositeChildDto)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The scale n maps design units to pixels and may be lowered below. The returned composition
     * carries the lowered value, so callers must use it rather than the one they passed in.
     */
    public static AnimationComposition rasterizeLayers(final CompositeDTO compositeDto, float n, final TypefaceSource renderContext, final Map map) {
        final ArrayList<CompositeChildDTO> visibleChildren = new ArrayList<>();
        if (compositeDto.getChildren() != null) {
            for (final CompositeChildDTO compositeChildDto : compositeDto.getChildren()) {
                if (compositeChildDto != null && compositeChildDto.isVisible() && compositeChildDto.getBox() != null) {
                    visibleChildren.add(compositeChildDto);
                }
            }
        }
        // Group consecutive layers: 1 = static, 2 = animated as one bitmap, 3 = drawn live
        final ArrayList<LayerGroup> groups = new ArrayList<>();
        final Iterator<CompositeChildDTO> iterator2 = visibleChildren.iterator();
        while (iterator2.hasNext()) {
            final CompositeChildDTO compositeChildDto2 = iterator2.next();
            int kind2;
            if (!isAnimatedLayer(compositeChildDto2)) {
                kind2 = 1;
            } else {
                final MotionDTO motion = compositeChildDto2.getMotion();
                if (motion == null || motion.getKind() == null) {
                    kind2 = 3;
                } else {
                    final String kind = motion.getKind();
                    kind.getClass();
                    final String s = kind;
                    switch (s) {
                        case "rotate":
                        case "progress":
                        case "equalizer":
                        case "pulse": {
                            // Only rotate and pulse reach kind 2 here, because isAnimatedLayer
                            // already rejected other kinds. Progress and equalizer layers get kind
                            // 3 and are redrawn live.
                            if (!"progress".equals(motion.getKind()) && !"equalizer".equals(compositeChildDto2.getMotion().getKind())) {
                                kind2 = 2;
                                break;
                            }
                            kind2 = 3;
                            break;
                        }
                        default: {
                            kind2 = 3;
                            break;
                        }
                    }
                }
            }
            // Only the last group is checked, so a layer joins a group only when it directly
            // follows layers of the same kind. Static, rotate, static gives three groups, which
            // keeps the drawing order.
            final LayerGroup layerGroup = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            if (layerGroup != null && layerGroup.kind == kind2) {
                final ArrayList children = layerGroup.children;
                if (kind2 == 1 || kind2 == 3) {
                    children.add(compositeChildDto2);
                    continue;
                }
                if (kind2 == 2) {
                    // Animated layers share a bitmap only when their motion settings match
                    final MotionDTO first = ((CompositeChildDTO) children.get(0)).getMotion();
                    final MotionDTO current = compositeChildDto2.getMotion();
                    // The new layer is compared with the group's first member. The same kind with
                    // a different period or amount starts a new group, because one bitmap can
                    // carry only one motion.
                    if (first != null && current != null
                            && Objects.equals(first.getKind(), current.getKind())
                            && Objects.equals(first.getPeriodMs(), current.getPeriodMs())
                            && Objects.equals(first.getAmount(), current.getAmount())) {
                        children.add(compositeChildDto2);
                        continue;
                    }
                }
            }
            final LayerGroup layerGroup2 = new LayerGroup(kind2);
            layerGroup2.children.add(compositeChildDto2);
            groups.add(layerGroup2);
        }
        // Totals the pixel area of every bitmap group at the current scale, rounding each side up.
        // Live groups add nothing because they get no bitmap.
        long n2 = 0L;
        for (final LayerGroup layerGroup3 : groups) {
            if (layerGroup3.kind == 3) {
                continue;
            }
            final RectF bounds = layerGroup3.bounds();
            n2 += (long) Math.ceil(bounds.width() * n) * (long) Math.ceil(bounds.height() * n);
        }
        // Scale down so that all bitmaps together stay within 4,000,000 pixels
        if (n2 > 4000000L) {
            // Area grows with the square of the scale, so the factor is a square root. For
            // example, 16,000,000 pixels at n = 2 gives sqrt(0.25) = 0.5 and n = 1, about
            // 4,000,000 pixels. Rounding each side up can leave the total a little above the
            // limit.
            n *= (float) Math.sqrt(4000000.0 / n2);
        }
        // Canvas size in pixels at the final scale. It is used to clip each bitmap's right and
        // bottom edges.
        final int scaleToPixels = PermissionHelper.scaleToPixels(compositeDto.getDesignWidth(), n);
        final int scaleToPixels2 = PermissionHelper.scaleToPixels(compositeDto.getDesignHeight(), n);
        final ArrayList list = new ArrayList<LayerPart>();
        for (final LayerGroup layerGroup4 : groups) {
            final int kind3 = layerGroup4.kind;
            final ArrayList<CompositeChildDTO> children2 = layerGroup4.children;
            if (kind3 == 3) {
                list.add(new LayerPart(null, 0, 0, null, 0.0F, 0.0F, new ArrayList<>(children2)));
            } else {
                final RectF bounds2 = layerGroup4.bounds();
                // Left and top are floored and kept at or above 0, and right and bottom are ceiled
                // and kept within the canvas. For example, left 10.4 and right 50.3 at n = 2 give
                // 20 and 101, so the bitmap is 81 pixels wide.
                final int max = Math.max(0, (int)Math.floor(bounds2.left * n));
                final int max2 = Math.max(0, (int)Math.floor(bounds2.top * n));
                final int min = Math.min(scaleToPixels, (int)Math.ceil(bounds2.right * n));
                final int min2 = Math.min(scaleToPixels2, (int)Math.ceil(bounds2.bottom * n));
                // A group lying wholly outside the canvas, or with zero size after clipping,
                // yields no part at all.
                if (min > max && min2 > max2) {
                    final Bitmap bitmap = Bitmap.createBitmap(min - max, min2 - max2, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    // Shifting the canvas lets layers draw at their scaled design coordinates. The
                    // bitmap's origin is stored as the part's offset so it can be placed back.
                    canvas.translate((float)(-max), (float)(-max2));
                    final Iterator<CompositeChildDTO> iterator4 = children2.iterator();
                    while (iterator4.hasNext()) {
                        LayerDrawer.draw(canvas, iterator4.next(), compositeDto, n, renderContext, map, null, null, null);
                    }
                    if (layerGroup4.kind == 1) {
                        list.add(new LayerPart(bitmap, max, max2, null, 0.0F, 0.0F, null));
                    } else {
                        // The pivot is the centre of the union of the members' boxes in design
                        // units, scaled by n. For example, boxes (0,0,10,10) and (20,0,30,10) give
                        // centre (15,5), which is (30,10) at n = 2. The first member's motion
                        // stands for the whole group, because grouping required matching motion.
                        RectF union = null;
                        for (final CompositeChildDTO compositeChildDto3 : children2) {
                            final BoxData box = compositeChildDto3.getBox();
                            final RectF rectF = new RectF(box.getX(), box.getY(), box.getX() + box.getWidth(), box.getY() + box.getHeight());
                            if (union == null) {
                                union = rectF;
                            } else {
                                union.union(rectF);
                            }
                        }
                        if (union == null) {
                            union = new RectF();
                        }
                        list.add(new LayerPart(bitmap, max, max2, children2.get(0).getMotion(), union.centerX() * n, union.centerY() * n, null));
                    }
                }
            }
        }
        // Parts follow the group order, so layers are stacked as in the composite.
        return new AnimationComposition(compositeDto, n, scaleToPixels, scaleToPixels2, renderContext, list);
    }
}
