/*
 * Each touch on an editor item passes through three stages in onTouch. An ACTION_DOWN hit test
 * decides whether the item takes the gesture at all. The MultiTouchTracker block then applies
 * pinch scale, rotation and focus pan once its callback begins a gesture, and a single-pointer
 * drag moves the view and snaps it against the canvas and sibling bounds from the PhotoEditor
 * while drawing guides. Between these, a tap on a selected item's empty area is detected from
 * state captured at the down. Edits are reported through TransformListener snapshots, the
 * EditStatusActivity change counter and moveHistory, and canvasController and transformListener
 * are not set by the constructor, so they are null-checked at each use.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;
import ext.edit.editor.shapes.ShapeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Touch listener for editor items that supports:
 *  - single-finger drag with snapping to the canvas and to sibling items
 *  - multi-touch gestures (scale / rotate / pan) via MultiTouchTracker
 *  - a tap on a selected shape outside its outline, which posts a PostTapRunnable to the parent
 */
public final class ShapeTouchListener implements View.OnTouchListener {

    /**
     * Static, so the value is shared by every instance; each ACTION_DOWN raises it to that event's
     * down time and never lowers it.
     */
    public static long lastDownTime;

    // per-gesture state (drag)
    public float lastX;
    /**
     * lastX and lastY hold the drag anchor in v's local coordinates; they are set at the down,
     * when the slop is passed, and when the tracked pointer changes.
     */
    public float lastY;
    /**
     * Raw screen position of the down on a missed selected shape, compared at ACTION_UP to decide
     * whether the finger stayed within touch slop.
     */
    public float rawDownX;
    public float rawDownY;

    public ShapeInteractionListener interactionListener;
    public TransformListener transformListener;
    public PhotoEditor canvasController;

    /**
     * Snap tolerances and radius are passed unchanged to AppUtils3.buildSegments on each drag
     * frame; they default to zero and this class never assigns them.
     */
    public float snapThresholdX;
    public float snapThresholdY;
    public float snapRadius;

    /**
     * Pointer that drives the single-finger drag; it is reset to INVALID_POINTER_ID on up or
     * cancel, so a later move finds no index and does nothing.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Refreshed from ViewConfiguration at every ACTION_DOWN, in pixels.
     */
    public int touchSlop = 0;
    /**
     * Becomes true once a move exceeds touchSlop; while true it also rules out a tap at ACTION_UP.
     */
    public boolean dragStarted = false;

    public boolean tapCandidate = false; // set on ACTION_DOWN when a selected shape is missed
    public boolean multiTouch = false;   // set if another pointer went down during the gesture
    /**
     * When set, the next ACTION_DOWN is declined once and the flag is cleared.
     */
    public boolean skipNextDown = false;

    // touch position in parent coordinates
    public final float[] touchPoint = new float[2];

    // Movement history (moveHistory)
    public final ArrayList<PointTransform> moveHistory = new ArrayList<>();
    /**
     * Sum of finger deltas in v's local coordinates since the last down, without snap offsets; it
     * is stored in moveHistory at ACTION_UP.
     */
    public float accumulatedDx = 0.0F;
    public float accumulatedDy = 0.0F;

    // Snap state, used to fire haptics only when a snap begins
    public boolean snappedX = false;
    public boolean snappedY = false;

    /**
     * When false, the multi-touch move step replaces tracker.previousEvent with a copy of each
     * applied move.
     */
    public final boolean consumeEvents;
    public final MultiTouchTracker gestureTracker;
    public final GestureDetector tapDetector;
    public final RelativeLayout container;
    public final EditStatusActivity host; // used for tracking edits
    public final boolean elevateOnDrag;

    private static final int SINGLE_TAP = 1;

    // ------- constructor
    public ShapeTouchListener(RelativeLayout container, boolean consumeEvents, EditStatusActivity host) {
        // The tracker's callback and the tap listener both get this instance, so gesture results
        // land back in its fields.
        this.consumeEvents = consumeEvents;
        this.gestureTracker = new MultiTouchTracker(new GestureTouchCallback(this));
        this.tapDetector = new GestureDetector(new TapListener(SINGLE_TAP, this));
        this.container = container;
        this.host = host;
        new Rect(0, 0, 0, 0);
        this.elevateOnDrag = true; // Always true
    }

    /** Translates the view by a delta given in its own (rotated / scaled) coordinates. */
    public static void translateBy(View v, float dx, float dy) {
        // Deltas come from event coordinates local to v, so mapVectors turns them into
        // parent-space offsets without the matrix translation; for example, with rotation 90 and
        // scale 1, a local (10, 0) changes the translation by (0, 10).
        final float[] pts = new float[]{ dx, dy };
        v.getMatrix().mapVectors(pts);
        v.setTranslationX(v.getTranslationX() + pts[0]);
        v.setTranslationY(v.getTranslationY() + pts[1]);
    }

    /**
     * Computes the bounds of a view in its parent, considering rotation, scale
     * and the current matrix transformations. Returns null for an empty view.
     */
    public static Bounds getBounds(View v) {
        // An empty view yields null, which the snapping code treats as having no bounds.
        float w = v.getWidth();
        float h = v.getHeight();
        if (w <= 0 || h <= 0) return null;
        // The four corners are mapped through v's matrix and then boxed along the axes; for
        // example, a 100 by 50 view rotated 90 degrees about its centre gives x from 25 to 75 and
        // y from -25 to 75, a 50 by 100 box, before left and top are added.
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        v.getMatrix().mapPoints(corners);

        float minX = corners[0], maxX = corners[0];
        float minY = corners[1], maxY = corners[1];

        for (int i = 2; i < 8; i += 2) {
            float x = corners[i], y = corners[i+1];
            if (x < minX) minX = x;
            if (x > maxX) maxX = x;
            if (y < minY) minY = y;
            if (y > maxY) maxY = y;
        }

        // The matrix is relative to the layout position, so adding left and top moves the box into
        // parent coordinates.
        float left = v.getLeft();
        float top = v.getTop();

        return new Bounds(
                minX + left, minY + top,
                maxX + left, maxY + top
        );
    }

    /**
     * Hides all guides and clears both snap flags, so the next snap in a later drag triggers
     * haptic feedback again.
     */
    public final void clearGuides() {
        PhotoEditorView editorView = (canvasController != null) ? canvasController.editorView : null;
        GuideOverlay go = (editorView != null) ? editorView.getGuideOverlay() : null;
        if (go != null) go.setActiveGuides(Collections.emptyList());
        snappedX = false;
        snappedY = false;
    }

    /**
     * Only views tagged with an EditorTag count. Each down adds one to the snapshot counter and
     * each up or cancel removes one, never below zero, and reaching zero resets the counter; for
     * example, two downs then two ups go 1, 2, 1, 0 and then reset.
     */
    public final void trackEditing(View v, boolean started) {
        Object tag = v.getTag();
        if (host != null && tag instanceof EditorTag) {
            if (started) {
                EditorSnapshot s = host.snapshot;
                if (s != null) s.counter.count++;
            } else {
                EditorSnapshot s = host.snapshot;
                if (s != null) {
                    ChangeCounter c = s.counter;
                    if (c.count > 0) c.count--;
                    if (c.count == 0) {
                        c.reset();
                    }
                }
            }
        }
    }

    /**
     * Hit test against the rendered outline of the shape, widened by the touch slop.
     * Returns true when the shape cannot be tested.
     */
    public static boolean hitsShape(View container, ShapeView shape, View border, MotionEvent e) {
        RectF bounds = shape.bounds;
        Path path = shape.path;
        // Event coordinates are local to the container, so the shape's offset, and the border's
        // when present, are subtracted to reach shape coordinates.
        float x = e.getX() - (float) shape.getLeft() - (float) (border != null ? border.getLeft() : 0);
        float y = e.getY() - (float) shape.getTop() - (float) (border != null ? border.getTop() : 0);
        // Dividing the slop by the container's scale keeps the tolerance constant on screen; for
        // example, a 24 px slop at scale 2 becomes 12 local units. The 0.01 floor prevents
        // division by zero.
        float scale = Math.max(0.01F, Math.abs(container.getScaleX()));
        ViewConfiguration vc = ViewConfiguration.get(container.getContext());
        int slop = vc.getScaledTouchSlop();
        float touchSlop = (float) slop / scale;
        Region region = shape.region;
        if (shape.getWidth() > 0 && shape.getHeight() > 0) {
            // A dirty path is rebuilt inside the view, inset by 2 dp plus half the stroke width;
            // if the inset leaves no area, the shape counts as hit.
            if (shape.pathDirty) {
                float paddingPx = shape.dpToPixels(2.0F) + shape.strokeWidth * 0.5F;
                bounds.set(paddingPx, paddingPx, (float) shape.getWidth() - paddingPx, (float) shape.getHeight() - paddingPx);
                if (bounds.width() > 0.0F && bounds.height() > 0.0F) {
                    path.reset();
                    ShapeUtils.addShape(shape.shapeKind, bounds.left, bounds.top, bounds.width(), bounds.height(), shape.cornerRadius, shape.pathHolder);
                    shape.pathDirty = false;
                } else return true;
            }
            if (!path.isEmpty()) {
                boolean filled = Color.alpha(shape.fillColor) > 0 && shape.shapeKind != ShapeDTO.ShapeKind.LINE;
                // The cached region is rebuilt when the cache flag is clear, or when the slop,
                // stroke width or fill mode differ from the values stored at the last build.
                if (!shape.dirty || shape.measuredWidth != touchSlop || shape.measuredHeight != shape.strokeWidth || shape.pendingStyle != filled) {
                    shape.clipped = true;
                    region.setEmpty();
                    Path touchPath = new Path();
                    // A filled shape is hit anywhere inside the path or within the slop band
                    // around its edge, because a stroke twice the slop wide is unioned with the
                    // path.
                    if (filled) {
                        touchPath.set(path);
                        Paint hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        hitPaint.setStyle(android.graphics.Paint.Style.STROKE);
                        hitPaint.setStrokeWidth(Math.max(1.0F, 2.0F * touchSlop));
                        Path strokePath = new Path();
                        hitPaint.getFillPath(path, strokePath);
                        touchPath.op(strokePath, Path.Op.UNION);
                    } else {
                        // An unfilled shape or a line is hit only near its outline: the band is
                        // the drawn stroke width plus the slop on each side, with round caps and
                        // joins.
                        Paint hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        hitPaint.setStyle(android.graphics.Paint.Style.STROKE);
                        hitPaint.setStrokeWidth(2.0F * touchSlop + Math.max(1.0F, shape.strokeWidth));
                        hitPaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
                        hitPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
                        hitPaint.getFillPath(path, touchPath);
                    }

                    RectF touchBounds = new RectF();
                    touchPath.computeBounds(touchBounds, true);
                    // The clip rectangle rounds the band's bounds outward so no edge pixel is
                    // lost. If setPath yields an empty region, clipped stays true, the contains
                    // test is skipped and the shape counts as hit.
                    Region clipRegion = new Region((int) Math.floor(touchBounds.left), (int) Math.floor(touchBounds.top), (int) Math.ceil(touchBounds.right), (int) Math.ceil(touchBounds.bottom));
                    if (!clipRegion.isEmpty() && region.setPath(touchPath, clipRegion)) shape.clipped = false;
                    shape.measuredWidth = touchSlop;
                    shape.measuredHeight = shape.strokeWidth;
                    shape.pendingStyle = filled;
                    shape.dirty = true;
                }

                // Coordinates are truncated to int for Region.contains.
                if (!shape.clipped && !region.contains((int) x, (int) y)) return false;
            }
        }
        return true;
    }

    /**
     * Core touch handler.
     * - ACTION_DOWN: hit-tests the shape; a miss on an unselected shape is not consumed
     * - multi-pointer events drive the MultiTouchTracker (scale / rotate / pan)
     * - single-pointer moves drag the view with snapping
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean allow = true;
            boolean shapeHit = true;
            // Per-gesture flags are cleared before any early return, so state from the previous
            // gesture never carries into this one.
            tapCandidate = false;
            multiTouch = false;
            dragStarted = false;
            lastDownTime = Math.max(lastDownTime, event.getDownTime());
            // Returning false declines the gesture, so this view gets no further events until the
            // next down.
            if (skipNextDown) {
                skipNextDown = false; // consume flag
                return false;
            }

            try {
                // An item without a ShapeView keeps allow and shapeHit true, so it always takes
                // the gesture.
                View sv = v.findViewById(R.id.vwPhotoEditorShape);
                if (sv instanceof ShapeView) {
                    ShapeView shape = (ShapeView) sv;
                    View border = v.findViewById(R.id.frmBorder);
                    // Selection is read from the border's tag matching PlacementState.SELECTED.
                    boolean hasBorder = (border != null && border.getTag() == PlacementState.SELECTED);
                    if (hitsShape(v, shape, border, event)) {
                        shapeHit = true;
                        allow = true;
                    } else {
                        shapeHit = false;
                        allow = hasBorder; // a miss is only handled while the item is selected
                    }
                }
            } catch (RuntimeException ex) {
                // If hit testing throws, the touch is treated as a hit so the item stays usable.
                allow = true;
                shapeHit = true;
            }
            if (!allow) {
                // Returning false lets the down pass to the views underneath.
                return false;
            }

            // a miss on a selected shape becomes a tap candidate
            tapCandidate = !shapeHit;
            if (!shapeHit) {
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                float x = event.getX();
                float y = event.getY();
                touchPoint[0] = x;
                touchPoint[1] = y;
                // touchPoint ends up in parent coordinates: v's matrix maps it relative to the
                // layout position, then left and top minus the parent's scroll are added. The
                // posted tap uses this point.
                v.getMatrix().mapPoints(touchPoint);

                int parentScrollX = 0;
                int parentScrollY = 0;
                if (v.getParent() instanceof View) {
                    View parentView = ((View) v.getParent());
                    parentScrollX = parentView.getScrollX();
                    parentScrollY = parentView.getScrollY();
                }
                touchPoint[0] += (float) (v.getLeft() - parentScrollX);
                touchPoint[1] += (float) (v.getTop() - parentScrollY);
            }
        }

        // multi-touch scaling / rotation of the selected view
        MultiTouchTracker tracker = gestureTracker;
        PointF center = tracker.currentVector;
        GestureTouchCallback callback = tracker.callback;
        int maskedAction = event.getActionMasked();
        // Each new gesture starts from a clean tracker.
        if (maskedAction == MotionEvent.ACTION_DOWN) {
            tracker.reset();
        }

        // A disabled tracker skips all multi-touch handling, while the tap and drag logic below
        // still runs.
        if (!tracker.disabled) {
            if (!tracker.inProgress) { // If a pinch-zoom operation didn't already start
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN:
                        tracker.primaryPointerId = event.getPointerId(0);
                        tracker.primaryActive = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Save previous gesture events
                        if (tracker.previousEvent != null)
                            tracker.previousEvent.recycle();
                        tracker.previousEvent = MotionEvent.obtain(event);
                        // The new finger becomes the secondary pointer; if the primary is missing
                        // from the event or is that same finger, another pointer is chosen as
                        // primary.
                        int actionIndex = event.getActionIndex();
                        int primaryIndex = event.findPointerIndex(tracker.primaryPointerId);
                        int secondaryId = tracker.secondaryPointerId = event.getPointerId(actionIndex);
                        if (primaryIndex < 0 || primaryIndex == actionIndex) { // Then move current primary to another pointer
                            tracker.primaryPointerId = event.getPointerId(MultiTouchTracker.findOtherPointerIndex(event, secondaryId, -1));
                        }
                        tracker.primaryActive = false;
                        tracker.updateState(v, event);
                        // onBegin decides whether the gesture has started; if it returns false,
                        // the tracker stays idle until another pointer goes down.
                        tracker.inProgress = callback.onBegin(tracker);
                        break;
                }
            } else {
                switch (maskedAction) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A further finger ends the current gesture and starts a new one with the
                        // new finger as secondary. The primary is kept if it was active, and
                        // otherwise the former secondary is promoted.
                        callback.onEnd();
                        int primaryId = tracker.primaryPointerId;
                        int secondaryPointer = tracker.secondaryPointerId;
                        tracker.reset();
                        tracker.previousEvent = MotionEvent.obtain(event); // Copy new event
                        tracker.primaryPointerId = tracker.primaryActive ? primaryId : secondaryPointer;
                        tracker.secondaryPointerId = event.getPointerId(event.getActionIndex());
                        tracker.primaryActive = false;
                        // find a new primary if the current primary
                        // was lifted, or primary and secondary are the same
                        if (event.findPointerIndex(tracker.primaryPointerId) < 0 || tracker.primaryPointerId == tracker.secondaryPointerId) {
                            tracker.primaryPointerId = event.getPointerId(MultiTouchTracker.findOtherPointerIndex(event, tracker.secondaryPointerId, -1));
                        }
                        tracker.updateState(v, event);
                        tracker.inProgress = callback.onBegin(tracker);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // With more than two pointers, lifting the primary or the secondary swaps
                        // in another remaining finger and restarts the gesture, and lifting any
                        // other finger leaves it running. If no replacement is found, bp stays
                        // true and the gesture ends as below.
                        int cnt = event.getPointerCount();
                        int pos = event.getActionIndex();
                        int id = event.getPointerId(pos);
                        boolean bp = true;

                        if (cnt > 2) {
                            if (id == tracker.primaryPointerId) {
                                int newIndex = MultiTouchTracker.findOtherPointerIndex(event, tracker.secondaryPointerId, pos);
                                if (newIndex >= 0) {
                                    callback.onEnd();
                                    tracker.primaryPointerId = event.getPointerId(newIndex);
                                    tracker.primaryActive = true;
                                    tracker.previousEvent = MotionEvent.obtain(event);
                                    tracker.updateState(v, event);
                                    tracker.inProgress = callback.onBegin(tracker);
                                    bp = false;
                                }
                            } else if (id != tracker.secondaryPointerId) {
                                bp = false;
                            } else {
                                int newIndex = MultiTouchTracker.findOtherPointerIndex(event, tracker.primaryPointerId, pos);
                                if (newIndex >= 0) {
                                    callback.onEnd();
                                    tracker.secondaryPointerId = event.getPointerId(newIndex);
                                    tracker.primaryActive = false;
                                    tracker.previousEvent = MotionEvent.obtain(event);
                                    tracker.updateState(v, event);
                                    tracker.inProgress = callback.onBegin(tracker);
                                    bp = false;
                                }
                            }
                            tracker.previousEvent.recycle();
                            tracker.previousEvent = MotionEvent.obtain(event);
                            tracker.updateState(v, event);
                        }

                        // When two pointers are down, or no replacement was found, the gesture
                        // ends; the remaining finger becomes the active primary, and its position
                        // is stored as the focus.
                        if (bp) {
                            tracker.updateState(v, event);
                            int changedId = tracker.primaryPointerId;
                            if (id == changedId) {
                                changedId = tracker.secondaryPointerId;
                            }
                            float xVal = event.getX(event.findPointerIndex(changedId));
                            tracker.focusX = xVal;
                            float yVal = event.getY(event.findPointerIndex(changedId));
                            tracker.focusY = yVal;
                            callback.onEnd();
                            tracker.reset();
                            tracker.primaryPointerId = changedId;
                            tracker.primaryActive = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        tracker.updateState(v, event); // Calculate raw values and cache them
                        // Frames where currentPressure fell to 0.67 of previousPressure or less
                        // are skipped (for example 0.3 after 0.6 gives 0.5), and the stored event
                        // is then kept, so the next frame compares against the older one.
                        if (tracker.currentPressure / tracker.previousPressure > 0.67F) {
                            PointF lastVector = callback.lastVector;
                            ShapeTouchListener picturePane = callback.owner;
                            // A value of -1 marks a value not yet computed. The factor is the
                            // current span length over the previous one; for example, spans (60,
                            // 80) then (90, 120) have lengths 100 and 150, so the factor is 1.5.
                            if (tracker.scaleFactor == -1.0F) { // computed lazily from the span lengths
                                if (tracker.currentSpan == -1.0F) {
                                    float spanX = tracker.currentSpanX;
                                    float spanY = tracker.currentSpanY;
                                    tracker.currentSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                                }
                                float currentSpan = tracker.currentSpan;
                                if (tracker.previousSpan == -1.0F) {
                                    float previousX = tracker.previousSpanX;
                                    float previousY = tracker.previousSpanY;
                                    tracker.previousSpan = (float) Math.sqrt(previousY * previousY + previousX * previousX);
                                }
                                tracker.scaleFactor = currentSpan / tracker.previousSpan;
                            }
                            float zoom = tracker.scaleFactor;
                            int ox = MutablePoint.DEFAULT_CAPACITY;

                            // normalize the previous and the current finger vectors
                            float lastLength = (float) Math.sqrt(lastVector.y * lastVector.y + lastVector.x * lastVector.x);
                            lastVector.x /= lastLength;
                            lastVector.y /= lastLength;
                            float centerLength = (float) Math.sqrt(center.y * center.y + center.x * center.x);
                            center.x /= centerLength;
                            center.y /= centerLength;
                            // directed angle between them, in degrees
                            float rotateDeltaDegrees = (float) ((Math.atan2(center.y, center.x) - Math.atan2(lastVector.y, lastVector.x)) * 57.29577951308232);
                            // calculate center diff
                            float xTranslate = tracker.focusX - callback.pivotX;
                            float yTranslate = tracker.focusY - callback.pivotY;

                            // Changing the pivot alone would shift the drawn view. Measuring where
                            // the local origin lands before and after, and subtracting that shift
                            // from the translation, keeps the view still.
                            if (v.getPivotX() != callback.pivotX || v.getPivotY() != callback.pivotY) {
                                // move the pivot while keeping the view in place
                                float[] before = {0.0F, 0.0F};
                                v.getMatrix().mapPoints(before);
                                v.setPivotX(callback.pivotX);
                                v.setPivotY(callback.pivotY);
                                float[] after = {0.0F, 0.0F};
                                v.getMatrix().mapPoints(after);
                                float shiftX = after[0] - before[0];
                                float shiftY = after[1] - before[1];
                                v.setTranslationX(v.getTranslationX() - shiftX);
                                v.setTranslationY(v.getTranslationY() - shiftY);
                            }
                            // The focus offset is in local coordinates, so translateBy converts it
                            // through the current matrix before panning.
                            translateBy(v, xTranslate, yTranslate);
                            // Scale is clamped to the range 0.2 through 10; for example, 8 times
                            // 1.5 gives 10.
                            float newScale = Math.max(0.2F, Math.min(10.0F, v.getScaleX() * zoom));
                            v.setScaleX(newScale);
                            v.setScaleY(newScale);

                            // The result is wrapped into the range -180 to 180; for example, 170
                            // plus 20 becomes -170.
                            float rotation = v.getRotation() + rotateDeltaDegrees;
                            if (rotation > 180.0F) {
                                rotation -= 360.0F;
                            } else if (rotation < -180.0F) {
                                rotation += 360.0F;
                            }
                            v.setRotation(rotation);
                            PhotoEditor.compensateBadgeScale(v);

                            // cumulative transform tracking (scale, rotation, x, y)
                            lastVector.set(center);
                            callback.totalScale *= zoom;
                            callback.totalRotation += rotateDeltaDegrees;
                            callback.totalDx += xTranslate;
                            callback.totalDy += yTranslate;

                            TransformListener listener = picturePane.transformListener;
                            if (listener != null) {
                                // The listener receives a captured state of v after each applied
                                // step.
                                listener.notifyStateChanged(v, ViewState2.capture(v));
                            }
                            if (!picturePane.consumeEvents) {
                                tracker.previousEvent.recycle();
                                tracker.previousEvent = MotionEvent.obtain(event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        callback.onEnd();
                        tracker.reset();
                        break;
                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;
                }
            }
        }

        GestureDetector td = tapDetector;
        // Every event reaches the tap detector before the tap checks below.
        td.onTouchEvent(event);
        if (tapCandidate) {
            final int act = event.getActionMasked();
            if (act == MotionEvent.ACTION_POINTER_DOWN) {
                // Any second finger rules out the tap for the rest of the gesture.
                multiTouch = true;
            }

            if (act == MotionEvent.ACTION_UP) {
                if (!multiTouch && !dragStarted) {
                    // only a tap if the finger barely moved
                    final float dx = event.getRawX() - rawDownX;
                    final float dy = event.getRawY() - rawDownY;
                    final float distSq = dx * dx + dy * dy;
                    final float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (distSq <= slop * slop) {
                        // cancel long-press detection
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        td.onTouchEvent(cancel);
                        cancel.recycle();
                        final long eventTime = event.getEventTime();

                        if (v.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) v.getParent();
                            float x = touchPoint[0];
                            float y = touchPoint[1];
                            // Posting runs the tap after this event finishes dispatching, with the
                            // down position in parent coordinates and this up's event time.
                            parent.post(new PostTapRunnable(this, v, parent, eventTime, x, y));
                        }
                    }
                }
            }
        }

        int action = event.getAction();
        event.getRawX();
        event.getRawY();
        final int actionCode = action & MotionEvent.ACTION_MASK;
        boolean didElevate = elevateOnDrag;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                lastX  = event.getX();
                lastY  = event.getY();
                event.getRawX();
                event.getRawY();
                activePointerId = event.getPointerId(0); // Unique identifier for this pointer
                dragStarted = false;

                ViewConfiguration vc = ViewConfiguration.get(v.getContext());
                touchSlop = vc.getScaledTouchSlop();

                // Raising translationZ to 50 and removing the outline draws the item above its
                // siblings, without a shadow, while it is touched.
                if (didElevate) {
                    v.setTranslationZ(50f);
                    v.setOutlineProvider(null);
                }
                trackEditing(v, true);
                accumulatedDx = 0;
                accumulatedDy = 0;
                // Returning true keeps the rest of the gesture coming to this view; the cases
                // below never see a down.
                return true;

            case MotionEvent.ACTION_UP:
                // A gesture that ends with a pinch still in progress adds no history entry, and
                // neither does a tap, because both deltas stay zero.
                if (!tracker.inProgress && (accumulatedDx != 0 || accumulatedDy != 0)) {
                    // Record the delta movement in history
                    PointTransform moveTransform =
                            new PointTransform(accumulatedDx, accumulatedDy);
                    moveHistory.add(moveTransform);
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Elevation and outline are restored, guides are cleared and the edit count is
                // ended, matching the down.
                if (didElevate) {
                    v.setTranslationZ(0f); // reset translationZ back to default
                    v.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                }
                clearGuides();
                trackEditing(v, false);
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (didElevate) {
                    v.setTranslationZ(0f); // reset translationZ back to default
                    v.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                }
                clearGuides();
                trackEditing(v, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Find index of the active pointer
                int pointerIndex = event.findPointerIndex(activePointerId);
                // A pointer missing from the event, such as the invalid id after an up, skips the
                // frame.
                if (pointerIndex != -1) {
                    float xx = event.getX(pointerIndex);
                    float yy = event.getY(pointerIndex);
                    // Single-finger dragging is suspended while a pinch gesture is in progress.
                    if (!tracker.inProgress) {
                        if (!dragStarted) {
                            // Only start dragging once the touch slop is exceeded
                            final float slopX = xx - lastX, slopY = yy - lastY;
                            // For example, with a 16 px slop, a move of (10, 10) gives 200, below
                            // 256, so dragging has not started, while (12, 12) gives 288 and
                            // starts it. The anchor moves to the current point so the first drag
                            // frame does not jump by the slop.
                            if (!(slopX * slopX + slopY * slopY < touchSlop * touchSlop)) {
                                dragStarted = true;
                                lastX = xx;
                                lastY = yy;
                            }
                        } else {
                            // calculate distance moved
                            float dx = xx - lastX;
                            float dy = yy - lastY;

                            // Move the frame
                            translateBy(v, dx, dy);

                            SnapResult snapOffset;

                            // Snapping is off without a controller, for locked items, for a canvas
                            // with no size, or for an empty view.
                            if (canvasController == null) {
                                snapOffset = SnapResult.NONE;
                            } else {
                                UUID uuid = PhotoEditor.uuidOf(v);
                                if (uuid != null && canvasController.lockedIds.contains(uuid)) {
                                    snapOffset = SnapResult.NONE;
                                } else {
                                    // Canvas bounds
                                    View editorView = canvasController.editorView;
                                    RectF canvasBounds = (editorView != null) ?
                                            new RectF(0, 0, (float) editorView.getWidth(), (float) editorView.getHeight()) :
                                            new RectF(0, 0, 0, 0);
                                    if (canvasBounds.width() <= 0 || canvasBounds.height() <= 0) {
                                        snapOffset = SnapResult.NONE;
                                    } else {
                                        // Moving bounds
                                        Bounds movingBounds = getBounds(v);
                                        if (movingBounds == null) {
                                            snapOffset = SnapResult.NONE;
                                        } else {
                                            // Siblings
                                            ArrayList<View> unlocked = canvasController.getUnlockedViews();
                                            ArrayList<Bounds> siblings = new ArrayList<>(unlocked.size());

                                            // The dragged view and any sibling with empty bounds
                                            // are left out.
                                            for (View s : unlocked) {
                                                if (s == v) continue;
                                                Bounds sb = getBounds(s);
                                                if (sb != null) siblings.add(sb);
                                            }

                                            // The previous snap flags are passed in with the
                                            // thresholds; the result carries the offset, the
                                            // guides to draw and the new flags.
                                            snapOffset = AppUtils3.buildSegments(movingBounds, siblings,
                                                new Bounds(canvasBounds.left, canvasBounds.top, canvasBounds.right, canvasBounds.bottom),
                                                snapThresholdX, snapThresholdY, snapRadius,
                                                snappedX, snappedY);
                                        }
                                    }
                                }
                            }

                            // Apply snap
                            if (snapOffset != SnapResult.NONE) {
                                // The snap offset is added in parent coordinates after the drag,
                                // so the snapped position holds for this frame.
                                float snapDx = snapOffset.dX;
                                float snapDy = snapOffset.dY;

                                if (snapDx != 0) v.setTranslationX(v.getTranslationX() + snapOffset.dX);
                                if (snapDy != 0) v.setTranslationY(v.getTranslationY() + snapDy);
                            }
                            // Draw guides
                            PhotoEditorView editorView2 = (canvasController != null) ? canvasController.editorView : null;
                            GuideOverlay go = (editorView2 != null) ? editorView2.getGuideOverlay() : null;
                            // Guides are replaced on every drag frame, including with
                            // SnapResult.NONE's guides when nothing snaps.
                            if (go != null) go.setActiveGuides(snapOffset.guides);
                            boolean nowSnappedX = snapOffset.snappedX;
                            boolean nowSnappedY = snapOffset.snappedY;
                            // Haptic feedback fires only when an axis starts snapping, not while
                            // it stays snapped.
                            if ((nowSnappedX && !snappedX) || (nowSnappedY && !snappedY)) {
                                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                            }

                            snappedX = snapOffset.snappedX;
                            snappedY = nowSnappedY;
                            accumulatedDx += dx;
                            accumulatedDy += dy;

                            // Notify Redo/Undo system
                            TransformListener listener = transformListener;
                            if (listener != null) {
                                listener.notifyStateChanged(v, ViewState2.capture(v));
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Check if the pointer that left the screen is the one we're tracking
                final int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                if (event.getPointerId(upIndex) == activePointerId) {
                    // Choose a new active pointer to avoid a jump of the frame
                    final int newPointerIndex = (upIndex == 0) ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
        }
        // Every event after an accepted down is consumed.
        return true;
    }
}
