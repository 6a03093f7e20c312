/*
 * Appends outline geometry for the editor's shape kinds to a holder that wraps a Path (target) and
 * a scratch RectF (extra). addShape fits each kind into the box given by left, top, w and h.
 * Rectangles and ovals go straight onto the Path; every other kind is built through the holder's
 * moveTo, lineTo2 and closePath, with pentagon and hexagon handed to addPolygon.
 */
package app.core;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class ShapeUtils {
    public static void addPolygon(TaggedHolder2 h, int sides, float cx, float cy,
                           float rx, float ry, float startDeg) {
        // Vertices sit on an ellipse of radii rx and ry, 2π/sides apart from the start angle. For
        // example, a start of -90° puts the first point at (cx, cy - ry), straight above the
        // centre.
        double start = Math.toRadians(startDeg);
        double step = 2 * Math.PI / sides;
        for (int i = 0; i < sides; i++) {
            double a = start + i * step;
            float x = cx + (float) (rx * Math.cos(a));
            float y = cy + (float) (ry * Math.sin(a));
            if (i == 0) h.moveTo(x, y);
            else h.lineTo2(x, y);
        }
        h.closePath();
    }

    public static void addShape(ShapeDTO.ShapeKind kind, float left, float top,
                         float w, float h, float cornerRadiusPx, TaggedHolder2 p) {
        ShapeDTO.ShapeKind k = kind != null ? kind : ShapeDTO.ShapeKind.RECT;
        float right = left + w;
        float bottom = top + h;
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        switch (k) {
            case RECT: {
                // The corner radius is capped at half the shorter side: w 100, h 40 and radius 30
                // give 20.
                float r0 = Math.min(cornerRadiusPx, Math.min(w, h) / 2f);
                // p.extra must hold a RectF and p.target a Path, or these casts throw.
                RectF rf = (RectF) p.extra;
                rf.set(left, top, right, bottom);
                ((Path) p.target).addRoundRect(rf, r0, r0, Path.Direction.CW);
                break;
            }
            case ROUNDED_RECT: {
                // Without a positive radius the default is 18% of the shorter side (w 100, h 40
                // gives 7.2), and the same half-side cap still applies.
                float r0 = cornerRadiusPx > 0 ? cornerRadiusPx : Math.min(w, h) * 0.18f;
                r0 = Math.min(r0, Math.min(w, h) / 2f);
                RectF rf = (RectF) p.extra;
                rf.set(left, top, right, bottom);
                ((Path) p.target).addRoundRect(rf, r0, r0, Path.Direction.CW);
                break;
            }
            case CIRCLE: {
                RectF rf = (RectF) p.extra;
                rf.set(left, top, right, bottom);
                ((Path) p.target).addOval(rf, Path.Direction.CW);
                break;
            }
            case LINE: {
                p.moveTo(left, cy);
                p.lineTo2(right, cy);
                break;
            }
            case TRIANGLE: {
                p.moveTo(cx, top);
                p.lineTo2(left, bottom);
                p.lineTo2(right, bottom);
                p.closePath();
                break;
            }
            case DIAMOND: {
                p.moveTo(cx, top);
                p.lineTo2(right, cy);
                p.lineTo2(cx, bottom);
                p.lineTo2(left, cy);
                p.closePath();
                break;
            }
            case PENTAGON:
                // A -90° start puts a vertex at top centre; the hexagon's 0° start puts one at the
                // right middle.
                addPolygon(p, 5, cx, cy, w / 2f, h / 2f, -90f);
                break;
            case HEXAGON:
                addPolygon(p, 6, cx, cy, w / 2f, h / 2f, 0f);
                break;
            case STAR: {
                int points = 5;
                // Ten points, every 36° from the top, alternate between the outer ellipse and one
                // at 0.42 of its radii.
                float inner = 0.42f;
                for (int i = 0; i < 2 * points; i++) {
                    double a = i * Math.PI / points - Math.PI / 2;
                    boolean outer = (i % 2 == 0);
                    float ox = cx + (float) ((outer ? w / 2f : w / 2f * inner) * Math.cos(a));
                    float oy = cy + (float) ((outer ? h / 2f : h / 2f * inner) * Math.sin(a));
                    if (i == 0) p.moveTo(ox, oy);
                    else p.lineTo2(ox, oy);
                }
                p.closePath();
                break;
            }
            case HEART: {
                float s = w;
                // One curve per half runs from a notch at 25% height to a tip at 95% height.
                // Control points rise above the box (top - 0.1h) and reach the sides at 60%
                // height.
                float ctrl = h * 0.3f;
                float yTop = top + h * 0.25f;
                p.moveTo(cx, yTop);
                ((Path) p.target).cubicTo(cx + s * 0.55f, top - h * 0.1f,
                        right, ctrl + (top + ctrl),
                        cx, top + h * 0.95f);
                ((Path) p.target).cubicTo(left, ctrl + (top + ctrl),
                        cx - s * 0.55f, top - h * 0.1f,
                        cx, yTop);
                p.closePath();
                break;
            }
            case ARROW: {
                // Right-pointing arrow. The shaft spans 30% to 70% of the height, and the head
                // starts at 55% of the width. The head spans 5% to 95% of the height, with its tip
                // at the middle of the right edge.
                float shaftT = top + h * 0.30f, shaftB = top + h * 0.70f, headIn = left + w * 0.55f;
                p.moveTo(left, shaftT);
                p.lineTo2(headIn, shaftT);
                p.lineTo2(headIn, top + h * 0.05f);
                p.lineTo2(right, cy);
                p.lineTo2(headIn, top + h * 0.95f);
                p.lineTo2(headIn, shaftB);
                p.lineTo2(left, shaftB);
                p.closePath();
                break;
            }
        }
    }
}
