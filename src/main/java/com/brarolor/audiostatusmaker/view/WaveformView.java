/*
 * Turns a decoded sound file into per-frame heights, then into per-pixel-column heights at the
 * current zoom, and draws those columns from offset onward. setCheapSoundFile must run before any
 * draw with data or any unit conversion, since they read soundFile and audioData. lineHeights is a
 * cache that zoom, density and size changes clear, and onDraw rebuilds it lazily. Gestures are
 * only reported, and the conversion methods let the listener move between seconds, milliseconds,
 * frames and pixels.
 */
package com.brarolor.audiostatusmaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.core.SoundFile;
import app.core.WaveformListener;

/**
 * Shows a decoded {@link SoundFile} as a waveform that can be scrolled and zoomed, with a selected
 * range and a playback line. Positions are pixels at the current zoom level; one zoom level maps
 * ZOOM_FACTORS[level] pixels to each frame of the sound file. Touches, flings and pinches go to
 * the {@link WaveformListener}, which moves the selection and the offset and then sets them here.
 */
public class WaveformView extends View {

    /** Pixels per sound file frame at each zoom level. */
    public static final double[] ZOOM_FACTORS = {0.25, 0.5, 1.0, 2.0, 4.0};

    public SoundFile soundFile;
    /** Heights of the frames, 0..1, smoothed and scaled to the loudest part; null until loaded. */
    public double[] audioData;
    /** Half height in pixels of each pixel column at the current zoom; null until computed. */
    public int[] lineHeights;
    /**
     * Index into ZOOM_FACTORS, where 2 is one pixel per frame.
     */
    public int zoomLevel = 2;
    /**
     * The waveform pixel shown at the view's left edge.
     */
    public int offset;
    /**
     * Selection bounds in waveform pixels at the current zoom. Drawing treats the end as
     * exclusive.
     */
    public int selectionStart;
    public int selectionEnd;
    /** Position of the playback line, or -1 for none. */
    public int playbackPos = -1;
    public float density = 1f;
    public boolean initialized;
    public boolean classicRender;
    public WaveformListener listener;

    public final Paint linePaint = new Paint();
    public final Paint selectedLinePaint = new Paint();
    public final Paint selectionPaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint playbackLinePaint = new Paint();
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Horizontal span at the last zoom step, used as the base for the next 40 px threshold.
     */
    public float pinchStartSpan;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        linePaint.setColor(Color.rgb(120, 130, 150));
        selectedLinePaint.setColor(Color.rgb(90, 200, 250));
        selectionPaint.setColor(Color.argb(60, 90, 200, 250));
        gridPaint.setColor(Color.argb(80, 255, 255, 255));
        playbackLinePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null) {
                    listener.waveformFling(velocityX);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only the horizontal span counts, so a purely vertical pinch never zooms.
                pinchStartSpan = Math.abs(detector.getCurrentSpanX());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each 40 px of spread or squeeze is one zoom step.
                float span = Math.abs(detector.getCurrentSpanX());
                if (span - pinchStartSpan > 40 && listener != null) {
                    // Only the listener is told. The zoom here changes only when zoomIn, zoomOut
                    // or setZoomLevel is called.
                    listener.waveformZoomIn();
                    // Moving the base to the current span means a single jump of 90 px still gives
                    // one step, not two.
                    pinchStartSpan = span;
                } else if (span - pinchStartSpan < -40 && listener != null) {
                    listener.waveformZoomOut();
                    pinchStartSpan = span;
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /** Draws the classic way, with a grid line every second. */
    public void setClassicRender(boolean classicRender) {
        this.classicRender = classicRender;
        invalidate();
    }

    /**
     * Takes the decoded file: its gains are smoothed with their neighbours and scaled so the
     * loudest 1% reach the top, and the zoom starts at one pixel a frame.
     */
    public void setCheapSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        int[] gains = soundFile.frameGains;
        int frames = soundFile.numFrames;
        double[] smoothed = new double[frames];
        // max only matters for an empty file, where top becomes 1.
        double max = 1.0;
        for (int i = 0; i < frames; i++) {
            // At the ends the missing neighbour is replaced by the frame itself, so frame 0
            // becomes (3*g0 + g1)/4.
            double before = gains[Math.max(0, i - 1)];
            double after = gains[Math.min(frames - 1, i + 1)];
            smoothed[i] = (before + 2.0 * gains[i] + after) / 4.0;
            max = Math.max(max, smoothed[i]);
        }
        double[] sorted = smoothed.clone();
        java.util.Arrays.sort(sorted);
        // The reference is the sorted value at rank (frames-1)*0.99, at least 1. For example, 201
        // frames use index 198.
        double top = frames > 0 ? Math.max(1.0, sorted[(int) ((frames - 1) * 0.99)]) : max;
        double[] heights = new double[frames];
        for (int i = 0; i < frames; i++) {
            // Clamped so frames louder than the reference draw at full height instead of
            // overflowing.
            heights[i] = Math.min(1.0, smoothed[i] / top);
        }
        audioData = heights;
        zoomLevel = 2;
        // Cached heights belong to the previous file, so they are rebuilt on the next draw.
        lineHeights = null;
        initialized = true;
        invalidate();
    }

    /** Screen density, so bar sizes and margins scale; heights are recomputed on the next draw. */
    public void applyDensity(float density) {
        this.density = density;
        lineHeights = null;
        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Heights scale with the view's height, so a new size recomputes them on the next draw.
        lineHeights = null;
    }

    /** One half-height per pixel column at the current zoom, from the frame under each column. */
    public void computeLineHeights() {
        int count = maxPos();
        // Leaves a 2 dp margin, e.g. a height of 200 at density 2 gives 96.
        int halfHeight = getMeasuredHeight() / 2 - (int) (2 * density);
        lineHeights = new int[count];
        double factor = ZOOM_FACTORS[zoomLevel];
        for (int x = 0; x < count; x++) {
            // Column x shows frame x/factor. At zoom 4.0, columns 4..7 all show frame 1. At 0.25,
            // column 1 shows frame 4 and frames 1..3 are skipped. The min keeps the index inside
            // audioData.
            int frame = Math.min(audioData.length - 1, (int) (x / factor));
            lineHeights[x] = (int) (audioData[frame] * halfHeight);
        }
    }

    public double zoomFactor() {
        return ZOOM_FACTORS[zoomLevel];
    }

    public boolean canZoomIn() {
        return zoomLevel < ZOOM_FACTORS.length - 1;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    public void zoomIn() {
        if (canZoomIn()) {
            setZoomLevel(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            setZoomLevel(zoomLevel - 1);
        }
    }

    /** Rescales the selection and keeps the middle of the view on the same moment. */
    public void setZoomLevel(int level) {
        // Ratio of the new factor to the old one, e.g. 2.0 from level 2 to level 3.
        double scale = ZOOM_FACTORS[level] / ZOOM_FACTORS[zoomLevel];
        // Waveform pixel under the middle of the view. With offset 100 and width 400 it is 300,
        // and after doubling it becomes 600, so the new offset is 400.
        int center = offset + getMeasuredWidth() / 2;
        selectionStart = (int) (selectionStart * scale);
        selectionEnd = (int) (selectionEnd * scale);
        zoomLevel = level;
        // Clamped at 0 so zooming out near the start does not scroll before it.
        offset = Math.max(0, (int) (center * scale) - getMeasuredWidth() / 2);
        lineHeights = null;
        invalidate();
    }

    /** Length of the waveform in pixels at the current zoom. */
    public int maxPos() {
        // Truncated, e.g. 1001 frames at zoom 0.25 give 250 columns.
        return soundFile == null ? 0 : (int) (soundFile.numFrames * zoomFactor());
    }

    /** Sound file frames in the given seconds, the unit that a clip is cut in. */
    public int secondsToFrames(double seconds) {
        // Frames per second is sampleRate / SAMPLES_PER_FRAME. Adding 0.5 before the cast rounds
        // positive values to the nearest frame.
        return (int) (seconds * soundFile.sampleRate / SoundFile.SAMPLES_PER_FRAME + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // The secondsToFrames result scaled by the zoom factor, rounded once at the end.
        return (int) (zoomFactor() * seconds * soundFile.sampleRate / SoundFile.SAMPLES_PER_FRAME + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        // The inverse of secondsToPixels, without rounding.
        return pixels * (double) SoundFile.SAMPLES_PER_FRAME / (soundFile.sampleRate * zoomFactor());
    }

    public int millisecsToPixels(int millis) {
        return (int) (millis * soundFile.sampleRate * zoomFactor() / (1000.0 * SoundFile.SAMPLES_PER_FRAME) + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        // Rounded like millisecsToPixels, so a round trip from milliseconds can land up to half a
        // pixel's span away.
        return (int) (pixels * (1000.0 * SoundFile.SAMPLES_PER_FRAME) / (soundFile.sampleRate * zoomFactor()) + 0.5);
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Does not invalidate, so the line moves on the next draw.
     */
    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including ones the gesture detector consumes.
        scaleDetector.onTouchEvent(event);
        // A fling consumes its up event because onFling returns true, so waveformTouchEnd is not
        // sent after a fling. With no listener every event is consumed here.
        if (gestureDetector.onTouchEvent(event) || listener == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
            default:
                break;
        }
        return true;
    }

    /** Draws one line per pixel column, brighter inside the selection, and the playback line. */
    @Override
    public void onDraw(Canvas canvas) {
        if (audioData == null) {
            return;
        }
        if (lineHeights == null) {
            computeLineHeights();
        }
        int width = getMeasuredWidth();
        int center = getMeasuredHeight() / 2;
        // Stops at the view's width or the waveform's end. If offset is past the end this is
        // negative and no columns are drawn.
        int columns = Math.min(width, lineHeights.length - offset);
        // The selection band is clipped to the visible area, in view coordinates.
        canvas.drawRect(Math.max(0, selectionStart - offset), 0, Math.min(width, selectionEnd - offset),
                getMeasuredHeight(), selectionPaint);
        if (classicRender) {
            // Pixels per second. For example, if a second is 43 frames, zoom 2.0 gives 86 px
            // between lines.
            double secondPixels = soundFile.sampleRate * zoomFactor() / SoundFile.SAMPLES_PER_FRAME;
            // The first line falls on the next whole second after offset. With offset 100 and 86
            // px spacing, x is 72, which is waveform pixel 172. Spacing of 1 px or less draws no
            // lines.
            for (double x = secondPixels - offset % secondPixels; x < width && secondPixels > 1; x += secondPixels) {
                canvas.drawLine((float) x, 0, (float) x, getMeasuredHeight(), gridPaint);
            }
        }
        for (int x = 0; x < columns; x++) {
            int pos = offset + x;
            Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedLinePaint : linePaint;
            // The bar spans center ± height plus one pixel, so a silent column still shows a 1 px
            // line.
            canvas.drawLine(x, center - lineHeights[pos], x, center + 1 + lineHeights[pos], paint);
        }
        if (playbackPos >= offset && playbackPos < offset + width) {
            canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, getMeasuredHeight(), playbackLinePaint);
        }
        if (listener != null) {
            // Runs at the end of every draw that had data.
            listener.onWaveformDraw();
        }
    }
}
