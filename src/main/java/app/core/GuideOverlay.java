/*
 * Redraws a full-width or full-height line for each guide segment set on it, using one magenta
 * anti-aliased paint.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the snap guides of the item being dragged across the canvas: vertical lines for kind 2
 * segments and horizontal lines for kind 1 segments.
 */
public class GuideOverlay extends View {
    private final List<Segment> guides = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideOverlay(Context context) {
        super(context);
        paint.setColor(Color.MAGENTA);
        // The stroke width equals the display density, which is one dp in pixels, so lines keep
        // the same thickness on any screen.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** Replaces the guides shown; an empty list clears them. */
    public void setActiveGuides(List guides) {
        this.guides.clear();
        // Entries that are not a Segment are dropped without notice.
        for (Object guide : guides) {
            if (guide instanceof Segment) {
                this.guides.add((Segment) guide);
            }
        }
        // invalidate schedules onDraw, which then reads the new list.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Segment s : guides) {
            // Any kind other than 2 draws horizontally, not just kind 1; position is an x for
            // vertical lines and a y otherwise.
            if (s.kind == 2) {
                canvas.drawLine(s.position, 0, s.position, getHeight(), paint);
            } else {
                canvas.drawLine(0, s.position, getWidth(), s.position, paint);
            }
        }
    }
}
