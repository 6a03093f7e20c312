/*
 * Records finger strokes as paths, keeps finished strokes on an undo stack and redraws them all on
 * each draw, with the stroke in progress drawn last. Touches are ignored until drawing mode is on.
 * A stroke starts on down, is smoothed on move, and on up is painted into an offscreen bitmap
 * canvas and pushed with its paint. Starting, ending and cancelling a stroke also update the
 * editor's placeholder view and a touch counter on its status activity. Strokes can be restored
 * from saved DTOs and exported, thinned, with their parent index and an eraser flag.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

public final class DrawingView extends View {

  /**
   * Paint for the stroke in progress; the setters change it, and setBrushDrawingMode resets its
   * style.
   */
  public Paint brushPaint;
  public Path currentPath;
  /**
   * Last accepted touch point, used as the control point of the next curve segment.
   */
  public float lastX, lastY;
  /**
   * Minimum move in pixels along either axis before the path is extended.
   */
  private static final float TOUCH_TOLERANCE = 4;
  /** The mode of every eraser stroke: one instance, so that a stroke's paint tells it apart. */
  public static final PorterDuffXfermode ERASER_MODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
  public float brushSize, eraserSize;
  /**
   * Opacity that setBrushDrawingMode copies into the brush paint.
   */
  public int alpha;

  /**
   * When false, onTouchEvent returns false, so touches go on to other views.
   */
  public boolean drawingMode;
  /**
   * Created in onSizeChanged; touchUp and loadStrokes draw into it, so the view must be sized
   * first.
   */
  public Canvas bitmapCanvas;
  /**
   * Finished strokes, oldest at the bottom; onDraw walks it in that order, so later strokes cover
   * earlier ones.
   */
  public Stack undoStack;
  public Stack redoStack;
  /**
   * Every use casts it to PhotoEditor, so it must be one.
   */
  public BrushViewChangeListener viewChangeListener;
  /**
   * Random per instance and copied into each exported drawing.
   */
  public UUID viewId;

  public UUID getViewId() {
    return viewId;
  }

  public DrawingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    brushPaint = new Paint();
    currentPath = new Path();
    undoStack = new Stack<PathAndPaint>();
    redoStack = new Stack<PathAndPaint>();
    viewId = UUID.randomUUID();
  }

  public void setBrushViewChangeListener(BrushViewChangeListener brushViewChangeListener) {
    viewChangeListener = brushViewChangeListener;
  }

  @Override
  public void onDraw(Canvas canvas) {

    for (PathAndPaint drawingPath : (Stack<PathAndPaint>) undoStack) {
      //re-draw every saved path
      canvas.drawPath(drawingPath.path, drawingPath.paint);
    }
    canvas.drawPath(currentPath, brushPaint); //draws own path
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // A new blank bitmap on every resize, so strokes painted into the previous bitmap are not
    // carried over.
    Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); //creates blank bitmap
    bitmapCanvas = new Canvas(canvasBitmap); //canvas that draws into the bitmap
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!drawingMode) {
      return false;
    }
    float touchX = event.getX();
    float touchY = event.getY();
    // respond to down, move, up and cancel events
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        redoStack.clear();
        touchStart(touchX, touchY); //remembers first point
        break;
      case MotionEvent.ACTION_MOVE:
        touchMove(touchX, touchY); //extends the path
        break;
      case MotionEvent.ACTION_UP:
        touchUp(); //draws last point and stores the whole path
        break;
      case MotionEvent.ACTION_CANCEL:
        cancelDrawing();
        break;
    }
    invalidate(); //un-caches the view so that ondraw is called again
    return true;
  }

  /**
   * Starts a new path at the touch point, hides the editor's placeholder view and adds one active
   * touch to the status activity's tracker.
   */
  private void touchStart(float x, float y) {
    currentPath.reset();
    currentPath.moveTo(x, y);
    lastX = x;
    lastY = y;
    if (viewChangeListener != null) {
      PhotoEditor photoEditor = (PhotoEditor) viewChangeListener;
      View emptyView = photoEditor.placeholderView;
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
      EditStatusActivity statusActivity = photoEditor.statusActivity;
      if (statusActivity != null) {
        ChangeCounter stateListener = statusActivity.changeCounter;
        if (stateListener != null) {
          stateListener.touchTracker.activeTouches++;
        }
      }
    }
  }

  /**
   * Adds a quadratic curve to the midpoint between the last and new point, with the last point as
   * control, which smooths the stroke. Example: last (0,0) and touch (10,2) differ by 10 ≥ 4 on x,
   * so the curve ends at (5,1) and (10,2) becomes the last point; a touch at (2,3) would be
   * dropped.
   */
  private void touchMove(float x, float y) {

    float dx = Math.abs(x - lastX);
    float dy = Math.abs(y - lastY);
    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
      currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
      lastX = x;
      lastY = y;
    }
  }

  private void touchUp() {

    // The last curve ended at a midpoint, so this line reaches the last accepted point.
    currentPath.lineTo(lastX, lastY);
    bitmapCanvas.drawPath(currentPath, brushPaint);
    //store the path
    undoStack.push(new PathAndPaint(this, currentPath, brushPaint));
    // A fresh Path keeps the pushed one from being reset by the next stroke.
    currentPath = new Path();
    // Registers this view with the editor, then lowers the active touch count without going below
    // zero and calls onAllReleased once it is zero.
    if (viewChangeListener != null) {
      ((PhotoEditor) viewChangeListener).addBrushView(this);
      EditStatusActivity statusActivity = ((PhotoEditor) viewChangeListener).statusActivity;
      if (statusActivity != null) {
        ChangeCounter stateListener = statusActivity.changeCounter;
        if (stateListener != null) {
          TouchTracker tracker = stateListener.touchTracker;
          int activeTouches = tracker.activeTouches;
          if (activeTouches > 0) {
            tracker.activeTouches = activeTouches - 1;
          }
          if (tracker.activeTouches == 0) {
            tracker.onAllReleased();
          }
        }
      }
    }
  }

  /**
   * Drops the stroke in progress without storing it, refreshes the editor's placeholder and
   * releases the touch the same way touchUp does.
   */
  private void cancelDrawing() {
    currentPath = new Path();
    if (viewChangeListener != null) {
      PhotoEditor photoEditor = (PhotoEditor) viewChangeListener;
      photoEditor.updatePlaceholder();
      EditStatusActivity statusActivity = photoEditor.statusActivity;
      if (statusActivity != null) {
        ChangeCounter stateListener = statusActivity.changeCounter;
        if (stateListener != null) {
          TouchTracker tracker = stateListener.touchTracker;
          int activeTouches = tracker.activeTouches;
          if (activeTouches > 0) {
            tracker.activeTouches = activeTouches - 1;
          }
          if (tracker.activeTouches == 0) {
            tracker.onAllReleased();
          }
        }
      }
    }
  }

  public float getBrushSize() {
    return brushSize;
  }

  /**
   * Takes effect through setBrushDrawingMode, which copies brushSize into the paint's stroke
   * width.
   */
  public void setBrushSize(float size) {
    this.brushSize = size;
    setBrushDrawingMode(true);
  }

  public float getEraserSize() {
    return eraserSize;
  }

  /**
   * Stores the eraser size and turns drawing mode on; the paint's stroke width is still taken from
   * brushSize.
   */
  public void setBrushEraserSize(float brushEraserSize) {
    this.eraserSize = brushEraserSize;
    setBrushDrawingMode(true);
  }

  public void setBrushEraserColor(int color) {
    brushPaint.setColor(color);
    setBrushDrawingMode(true);
  }

  public int getBrushColor() {
    return brushPaint.getColor();
  }

  public void setOpacity(int opacity) {
    this.alpha = opacity;
    setBrushDrawingMode(true);
  }

  /**
   * Turning on makes the view visible, discards any stroke in progress and resets the paint to a
   * round, anti-aliased stroke with SRC_OVER blending and the current size and alpha. Turning off
   * only clears the flag.
   */
  public void setBrushDrawingMode(boolean b) {
    this.drawingMode = b;
    if (b) {
      this.setVisibility(View.VISIBLE);
      drawingMode = true;
      currentPath = new Path();
      brushPaint.setAntiAlias(true);
      brushPaint.setDither(true);
      brushPaint.setStyle(Paint.Style.STROKE);
      brushPaint.setStrokeJoin(Paint.Join.ROUND);
      brushPaint.setStrokeCap(Paint.Cap.ROUND);
      brushPaint.setStrokeWidth(brushSize);
      brushPaint.setAlpha(alpha);
      brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }
  }

  public boolean getBrushDrawingMode() {
    return drawingMode;
  }

  public void setBrushColor(int color) {
    brushPaint.setColor(color);
    setBrushDrawingMode(true);
  }

  /**
   * Rebuilds each saved stroke as straight lines through its x,y pairs, using SRC_OVER for brush
   * strokes and the shared ERASER_MODE otherwise. Each stroke is then painted into the bitmap and
   * pushed for redraw.
   */
  public void loadStrokes(List<BrushStrokeDTO> drawingDTO) {
    // bitmapCanvas exists only after sizing, so an unsized view retries later through the message
    // queue.
    if (this.getWidth() == 0 || this.getHeight() == 0) {
      post(() -> loadStrokes(drawingDTO));
      return;
    }
    for (BrushStrokeDTO strokeDTO : drawingDTO) {
      Path path = new Path();
      List points = strokeDTO.getPathPoints();
      if (!points.isEmpty()) {
        path.moveTo((Float) points.get(0), (Float) points.get(1));
        // Points are stored flat as x0, y0, x1, y1, and so on, so pairs start at even indexes.
        for (int i = 2; i < points.size(); i += 2) {
          path.lineTo((Float) points.get(i), (Float) points.get(i + 1));
        }
      }
      Paint paint = new Paint();
      paint.setColor(strokeDTO.getColor());
      paint.setStrokeWidth(strokeDTO.getStrokeWidth());
      paint.setAlpha(strokeDTO.getAlpha());
      paint.setStyle(strokeDTO.getStyle());
      paint.setStrokeJoin(strokeDTO.getStrokeJoin());
      paint.setStrokeCap(strokeDTO.getStrokeCap());
      paint.setAntiAlias(true);
      if (strokeDTO.isBrushDrawingMode()) {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
      } else {
        paint.setXfermode(ERASER_MODE);
      }
      PathAndPaint pathAndPaint = new PathAndPaint(this, path, paint);
      bitmapCanvas.drawPath(pathAndPaint.path, pathAndPaint.paint);
      undoStack.push(pathAndPaint);
    }
    if (viewChangeListener != null) {
      ((PhotoEditor) viewChangeListener).addBrushView(this);
    }
    invalidate();
  }

  /**
   * Exports each undo-stack stroke with its paint settings, its view's index in the parent and a
   * brush flag. The flag is false only when the paint's xfermode is the ERASER_MODE instance
   * itself.
   */
  public StrokeDto getDrawingDTO() {
    ArrayList<BrushStrokeDTO> strokes = new ArrayList<>();
    for (PathAndPaint pathAndPaint : (Stack<PathAndPaint>) undoStack) {
      DrawingView view = pathAndPaint.drawingView;
      Paint paint = pathAndPaint.paint;
      ArrayList points = pathAndPaint.points;
      // thin out points closer than 5px to the last kept one, keeping the first and last point
      if (points.size() >= 6) {
        // Only strokes of three or more points are thinned; shorter ones are exported unchanged.
        ArrayList reduced = new ArrayList<>();
        reduced.add((Float) points.get(0));
        reduced.add((Float) points.get(1));
        float keptX = (Float) points.get(0);
        float keptY = (Float) points.get(1);
        for (int i = 2; i < points.size(); i += 2) {
          Float pointX = (Float) points.get(i);
          float x = pointX;
          Float pointY = (Float) points.get(i + 1);
          float y = pointY;
          float dx = x - keptX;
          float dy = y - keptY;
          // Example: with (0,0) kept, (3,4) lies exactly 5 away and is kept, while (2,2), about
          // 2.83 away, is skipped.
          if ((float) Math.sqrt(dy * dy + dx * dx) >= 5.0F) {
            reduced.add(pointX);
            reduced.add(pointY);
            keptX = x;
            keptY = y;
          }
        }
        // The final pair is added after the loop, whatever the distance check decided for it.
        reduced.add((Float) points.get(points.size() - 2));
        reduced.add((Float) points.get(points.size() - 1));
        points = reduced;
      }
      // The view must have a ViewGroup parent; the index is its position among the parent's
      // children.
      int index = ((ViewGroup) view.getParent()).indexOfChild(view);
      BrushStrokeDTO trace = new BrushStrokeDTO(
        points , paint.getColor(), paint.getStrokeWidth(),
              paint.getAlpha(), paint.getStyle(), paint.getStrokeCap(), paint.getStrokeJoin(),
              paint.getXfermode() != ERASER_MODE, index);
      strokes.add(trace);
    }
    StrokeDto strokeDto =new StrokeDto();
    strokeDto.viewId = getViewId();
    strokeDto.strokes = strokes;
    return strokeDto;
  }
}
