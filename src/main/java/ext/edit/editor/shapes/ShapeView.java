/*
 * Draws one shape, filled and/or stroked, inset inside the view, with its kind and style taken
 * from a ShapeDTO or from the individual setters. The setters turn dp values into pixels, store
 * them and invalidate the view. Setters that change the geometry also set pathDirty, so onDraw
 * rebuilds the cached Path through ShapeUtils.addShape only when needed. Each draw recomputes the
 * inset bounds and then paints the fill before the stroke.
 */
package ext.edit.editor.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import app.core.ShapeDTO;
import app.core.ShapeUtils;
import app.core.TaggedHolder2;

public class ShapeView extends View {

    public ShapeDTO.ShapeKind shapeKind = ShapeDTO.ShapeKind.RECT;
    public int fillColor = 0xFF757575;
    public int strokeColor = Color.BLACK;
    public float strokeWidth = 0f;
    public float cornerRadius = 0f;

    public boolean dirty, pendingStyle;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Wraps path and is what ShapeUtils.addShape receives when onDraw rebuilds the shape.
     */
    public final TaggedHolder2 pathHolder = new TaggedHolder2(path);
    public final RectF bounds = new RectF();
    public boolean pathDirty = true;
    public boolean clipped;
    public final Region region = new Region();
    public float measuredWidth = Float.NaN, measuredHeight = Float.NaN;


    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void applyStyle(ShapeDTO style) {
        // A null kind in the style falls back to RECT.
        shapeKind = style.getShapeKind() != null ? style.getShapeKind() : ShapeDTO.ShapeKind.RECT;
        fillColor = style.getFillColor();
        strokeColor = style.getStrokeColor();
        strokeWidth = dpToPixels(style.getStrokeWidth());
        cornerRadius = dpToPixels(style.getCornerRadiusDp());
        pathDirty = true;
        dirty = false;
        invalidate();
    }

    public final float dpToPixels(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset bounds depend on the view size, so a resize must rebuild the path.
        pathDirty = true;
        dirty = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width plus 2dp keeps it
        // inside the view; e.g. a 4px stroke at density 2 gives pad 2+4=6, so a 100x60 view gets
        // bounds 6..94 by 6..54.
        float r = strokeWidth * 0.5f;
        float pad = r + dpToPixels(2f);
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        bounds.set(left, top, right, bottom);
        // When the padding leaves no area, nothing is drawn and pathDirty stays set for the next
        // draw.
        if (bounds.width() <= 0 || bounds.height() <= 0) return;

        if (pathDirty) {
            path.reset();
            var boundsLeft = bounds.left;
            var boundsTop = bounds.top;
            var boundsWidth = bounds.width();
            var boundsHeight = bounds.height();
            ShapeUtils.addShape(shapeKind, boundsLeft, boundsTop, boundsWidth, boundsHeight, cornerRadius, pathHolder);
            pathDirty = false;
        }

        // LINE shapes are never filled, and a fully transparent colour skips its pass.
        boolean fill = Color.alpha(fillColor) > 0 && shapeKind != ShapeDTO.ShapeKind.LINE;
        boolean stroke = strokeWidth > 0f && Color.alpha(strokeColor) > 0;

        if (fill) {
            fillPaint.setColor(fillColor);
            canvas.drawPath(path, fillPaint);
        }
        if (stroke) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
    }

    public void setCornerRadiusDp(float dp) {
        var px = dpToPixels(dp);
        // The comparison is in pixels after conversion, so setting the same dp again is a no-op.
        if (cornerRadius == px) return;
        cornerRadius = px;
        // Only RECT and ROUNDED_RECT trigger a rebuild here; for other kinds the new radius is
        // stored and used at the next rebuild.
        if (shapeKind == ShapeDTO.ShapeKind.RECT || shapeKind == ShapeDTO.ShapeKind.ROUNDED_RECT) {
            pathDirty = true;
            dirty = false;
            invalidate();
        }
    }

    public void setFillColor(int color) {
        if (fillColor == color) return;
        fillColor = color;
        dirty = false;
        invalidate();
    }

    public void setShapeKind(ShapeDTO.ShapeKind kind) {
        if (shapeKind == kind) return;
        shapeKind = kind;
        pathDirty = true;
        dirty = false;
        invalidate();
    }

    public void setStrokeColor(int color) {
        if (strokeColor == color) return;
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidthDp(float dp) {
        var px = dpToPixels(dp);
        if (strokeWidth == px) return;
        strokeWidth = px;
        // Stroke width changes the inset bounds, so the path is rebuilt too.
        pathDirty = true;
        dirty = false;
        invalidate();
    }
}
