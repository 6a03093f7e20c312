/*
 * Draws a track and a thumb as overlay drawables on a RecyclerView and keeps them placed. The
 * constructor adds the drawables and hooks layout to scroll events and to layout changes. A touch
 * that starts on the right-edge strip, as wide as the thumb, is taken over, and its height becomes
 * a scroll fraction.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast scroller for a RecyclerView: a track and a thumb drawn on the view's overlay; the thumb
 * follows the scroll position and dragging on the track scrolls the list.
 */
public final class FastScrollController {
    public final RecyclerView view;
    public final RecyclerViewHelper helper;
    public final Drawable trackDrawable;
    public final Drawable thumbDrawable;
    public final PopupStyle popupStyle;

    public FastScrollController(RecyclerView view, RecyclerViewHelper helper, Drawable trackDrawable,
            Drawable thumbDrawable, PopupStyle popupStyle, ScrollListenerBridge scrollListener) {
        this.view = view;
        this.helper = helper;
        this.trackDrawable = trackDrawable;
        this.thumbDrawable = thumbDrawable;
        this.popupStyle = popupStyle;
        // Overlay drawables are drawn above the children but take no part in layout, so layout
        // sets their bounds by hand.
        ViewGroupOverlay overlay = ((ViewGroup) view).getOverlay();
        if (trackDrawable != null) {
            overlay.add(trackDrawable);
        }
        if (thumbDrawable != null) {
            overlay.add(thumbDrawable);
        }
        // Laying out again on every scroll and every size change keeps the thumb in step with the
        // offset.
        scrollListener.onScroll = this::layout;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layout());
        view.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only a down on the strip is intercepted; once it is, RecyclerView sends the rest
                // of the gesture to onTouchEvent.
                return e.getActionMasked() == MotionEvent.ACTION_DOWN && onTrack(e.getX());
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Maps y to a fraction of the view height, clamped to 0..1; max(1, ...) avoids
                // dividing by zero before layout. Example: y 300 in a 1200 px view scrolls to
                // 0.25.
                helper.scrollToFraction(Math.max(0f, Math.min(1f, e.getY() / Math.max(1, view.getHeight()))));
            }
        });
    }

    private boolean onTrack(float x) {
        int width = thumbDrawable != null ? thumbDrawable.getIntrinsicWidth() : 0;
        // The hit strip is the thumb's width at the right edge; with no thumb, or a thumb of zero
        // width, nothing counts as on the track.
        return width > 0 && x >= view.getWidth() - width;
    }

    /** Places the track along the right edge and the thumb at the scroll position. */
    public void layout() {
        int width = view.getWidth();
        int height = view.getHeight();
        if (trackDrawable != null) {
            int trackWidth = Math.max(trackDrawable.getIntrinsicWidth(), 0);
            trackDrawable.setBounds(width - trackWidth, 0, width, height);
        }
        if (thumbDrawable != null) {
            int thumbWidth = Math.max(thumbDrawable.getIntrinsicWidth(), 0);
            int thumbHeight = Math.max(thumbDrawable.getIntrinsicHeight(), 0);
            // The scrollable distance; zero or less means the content fits, and the thumb is
            // hidden.
            int range = helper.scrollRange() - helper.scrollExtent();
            boolean show = range > 0;
            thumbDrawable.setVisible(show, false);
            if (show) {
                // The offset's share of the range times the free height. Example: offset 500,
                // range 2000, height 1000 and thumb 100 give a top of 500*900/2000 = 225. The long
                // product avoids int overflow.
                int top = (int) ((long) helper.scrollOffset() * (height - thumbHeight) / range);
                thumbDrawable.setBounds(width - thumbWidth, top, width, top + thumbHeight);
            }
        }
        ((View) view).invalidate();
    }
}
