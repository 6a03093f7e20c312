/*
 * Draws a selection frame over one tracked editor view (an outline through its four transformed
 * corners, corner dots, a rotate knob at the end of a line above the top edge, and a cross knob
 * beyond the top-left corner) and turns touches on those knobs into resize, rotate or delete.
 * track() sets the view and editor context, and onDraw and ACTION_DOWN both rebuild the knob
 * positions through updateCorners, which maps the frame through the tracked view's matrix into its
 * parent's coordinates. Touch x/y are compared with those positions directly. ACTION_DOWN fixes
 * the per-gesture state (touchMode, opposite-corner origin, drag direction, margins, rotation).
 * ACTION_MOVE rewrites layout size, pivot and translation or rotation on each move while snapping.
 * ACTION_UP/CANCEL clears guides and snap flags, then writes the result into the editor model or
 * deletes the item.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Overlay that wraps the tracked editor view with an outline, corner dots, a rotate handle
 * above the top edge and a close (delete) handle beyond the top-left corner.
 * <p>
 * Supports resize (corner drag), rotation (rotate handle) and delete (close handle tap),
 * and reports snap guides to the editor's guide overlay while resizing.
 */
public final class HandleOverlay extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint anchorFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rotateLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path outlinePath = new Path();
    public final float[] parentMatrixValues = new float[9];
    public final float[] inverseParentMatrixValues = new float[9];
    public int cachedLeft;
    public int cachedTop;
    public int cachedRight;
    public int cachedBottom;

    /**
     * Smallest content width and height in pixels a corner drag can produce; it is also passed to
     * the snapping code as both snap limits.
     */
    public final float minSize;
    public final float handleRadius;
    /**
     * Hit radius shared by every knob; hit tests compare squared distances against its square, so
     * no square root is taken per touch.
     */
    public final float touchRadius;
    public final float rotateLineWidth;
    public final float rotateHandleRadius;
    /**
     * Distance from the top-edge midpoint to the rotate knob's center, measured along the frame's
     * own up direction.
     */
    public final float rotateHandleOffset;
    public final float closeHandleRadius;
    /**
     * Distance from the top-left corner to the cross knob's center, measured outward along the
     * diagonal from the frame center.
     */
    public final float closeHandleOffset;

    public final Drawable rotateIcon;
    /**
     * View the frame follows; while null or not yet measured, nothing is drawn and no touch is
     * consumed.
     */
    public View trackedView;
    /**
     * Always cast to PhotoEditor where it is used; it supplies the guide overlay, the other views
     * used as snap targets and the model.
     */
    public Marker editorHost;
    public EditorHolder holder;
    /**
     * When false, the outline, corner dots and cross knob are neither drawn nor hit-tested, but
     * the rotate knob stays visible and active.
     */
    public boolean showCorners;

    /**
     * Registered with the view tree observer in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    public final PreDrawListener preDrawListener = new PreDrawListener(this);
    /**
     * Transformed frame corners as x,y pairs in TL, TR, BR, BL order, so a corner constant c reads
     * its point at indices c*2 and c*2+1.
     */
    public final float[] corners = new float[8];
    /**
     * Output buffer of mapPoint; each call overwrites it, so callers copy both values out before
     * the next call.
     */
    public final float[] tempPoint = new float[2];
    public final float[] rotateAnchor = new float[2];
    public final float[] closeHandle = new float[2];
    /**
     * Frame in the tracked view's local coordinates as left, top, width, height, written by
     * updateCorners.
     */
    public final float[] frameRect = new float[4];

    // Touch state
    private static final int TL = 0, TR = 1, BR = 2, BL = 3, NONE = -1, ROTATE = 4, CLOSE = 5;
    /**
     * Holds a corner index 0 to 3, ROTATE, CLOSE or NONE; corner values double as indices into
     * corners, and NONE means no gesture is running.
     */
    public int touchMode = NONE;

    // Snap state
    public boolean snappedY;
    /**
     * Whether the previous move snapped on each axis; passed back into the snapping call and used
     * so haptic feedback fires only when an axis becomes snapped.
     */
    public boolean snappedX;
    /**
     * Whether the rotation is held on a 45-degree step; while true, the tolerance for staying
     * snapped widens from 4 to 8 degrees.
     */
    public boolean snappedRotation;
    public final float snapMax;
    public final float snapMin;
    public final float snapDistance;
    /**
     * Reused on every resize move and refilled with the bounding boxes of the other unlocked
     * views.
     */
    public final ArrayList<Bounds> snapTargets = new ArrayList<>();

    /**
     * Parent-space position of the corner opposite the dragged one; it stays fixed for the whole
     * resize, so the frame grows away from it.
     */
    public float originX;
    public float originY;
    /**
     * Sign of growth along the view's local x axis: +1 when a right-hand corner is dragged, -1 for
     * a left-hand one; dirY works the same for bottom versus top.
     */
    public int dirX;
    public int dirY;
    /**
     * View rotation at ACTION_DOWN; the resize math keeps using this value even though rotation
     * cannot change mid-gesture.
     */
    public float rotationRadians;
    /**
     * Half the parent's width and height; the resize math treats the view's untranslated center as
     * this point, so center = parentCenter + translation.
     */
    public float parentCenterX;
    public float parentCenterY;
    /**
     * Left+right and top+bottom margins of the shape child alone; used by the resize geometry.
     */
    public float shapeMarginX;
    public float shapeMarginY;
    /**
     * Border margins plus shape margins; used to size the outer tracked view around the shape.
     */
    public float totalMarginX;
    public float totalMarginY;
    /**
     * Upper clamp for content size: the parent's size (at least minSize), or 100000 when there is
     * no sized parent.
     */
    public float maxWidth;
    public float maxHeight;
    /**
     * Parent-space center of the view at rotation start; the finger's angle around it drives the
     * rotation.
     */
    public float rotateCenterX;
    public float rotateCenterY;
    /**
     * Finger angle around rotateCenter at ACTION_DOWN, in degrees from Math.atan2, so it lies in
     * -180 to 180.
     */
    public float rotateStartAngle;
    public float initialRotation;

    public HandleOverlay(Context context) {
        super(context, null);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setWillNotDraw(false);
        // A raised Z makes the overlay draw above siblings with lower elevation.
        setTranslationZ(150f);

        // Every size is in dp times density; at density 2, for example, touchRadius is 48 px and
        // minSize 16 px.
        float d = getResources().getDisplayMetrics().density;
        minSize = 8f * d;
        handleRadius = 5.5f * d;
        float strokeWidth = 1.25f * d;
        touchRadius = 24f * d;
        rotateLineWidth = 1.5f * d;
        float lineLength = 30f * d;
        rotateHandleRadius = 11f * d;
        rotateHandleOffset = lineLength;
        closeHandleRadius = 11f * d;
        closeHandleOffset = 24f * d; // diagonal offset så handtaget ligger utanför hörnen
        snapMin = minSize;
        snapMax = minSize;
        snapDistance = 14f * d;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xFFBDBDBD);

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0x33000000);

        anchorFillPaint.setStyle(Paint.Style.FILL);
        anchorFillPaint.setColor(0xFFFFFFFF);

        rotateLinePaint.setStyle(Paint.Style.STROKE);
        rotateLinePaint.setStrokeWidth(rotateLineWidth);
        rotateLinePaint.setColor(0xFFFF9800);

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f * d);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setColor(0xFFFF9800);

        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(2f * d);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
        crossPaint.setColor(0xFF616161);

        // mutate() gives this icon its own state, so the tint does not change other users of the
        // same drawable; a null icon leaves the rotate knob without an icon.
        Drawable icon = context.getDrawable(R.drawable.ic_rotate_handle);
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(0xFF616161);
        }
        this.rotateIcon = icon;
    }

    public final void track(View view, PhotoEditor photoEditor, EditorHolder holder, boolean showCorners) {
        // Re-tracking the same view only swaps context and redraws; the running gesture, snap
        // flags and guides are kept.
        if (view == trackedView) {
            // Update context and re-render
            this.editorHost = photoEditor;
            this.holder = holder;
            this.showCorners = showCorners;
            invalidate();
            return;
        }
        // Clear active guides from previous view before switching
        touchMode = NONE;
        // Guides are cleared through the previous editorHost before it is replaced, so guides left
        // by the old view's gesture are removed from the overlay that shows them.
        GuideOverlay go =
            editorHost != null && ((PhotoEditor) editorHost).editorView != null
                ? ((PhotoEditor) editorHost).editorView.getGuideOverlay() : null;
        if (go != null) go.setActiveGuides(Collections.emptyList());
        snappedY = false;
        snappedX = false;
        snappedRotation = false;
        trackedView = view;
        this.editorHost = photoEditor;
        this.holder = holder;
        this.showCorners = showCorners;
        invalidate();
    }

    public View getTracked() {
        return trackedView;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // References are dropped on detach so a stale view or editor is never drawn or edited
        // after reattaching; track() must be called again.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
        trackedView = null;
        editorHost = null;
        holder = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until the tracked view has been laid out with a positive size.
        if (trackedView == null || trackedView.getWidth() <= 0 || trackedView.getHeight() <= 0) return;
        if (!updateCorners()) return;
        // Depends on corners, which updateCorners has just refreshed.
        updateRotateAnchor();

        // Cross arm half-length; at density 2 the knob radius is 22 px, so the arms reach 9.24 px
        // from the center.
        float crossR = closeHandleRadius * 0.42f;
        float[] cr = corners;

        if (showCorners) {
            // Draw outline
            outlinePath.reset();
            outlinePath.moveTo(cr[0], cr[1]);
            outlinePath.lineTo(cr[2], cr[3]);
            outlinePath.lineTo(cr[4], cr[5]);
            outlinePath.lineTo(cr[6], cr[7]);
            outlinePath.close();
            canvas.drawPath(outlinePath, outlinePaint);
            // The cross knob position is refreshed only when it is drawn, which is only when
            // showCorners is true.
            updateCloseHandle();
        }

        // The rotate line starts at the top-edge midpoint, so it follows the frame's rotation.
        float ax = (cr[TL * 2] + cr[TR * 2]) * 0.5f;
        float ay = (cr[TL * 2 + 1] + cr[TR * 2 + 1]) * 0.5f;
        canvas.drawLine(ax, ay, rotateAnchor[0], rotateAnchor[1], rotateLinePaint);

        if (showCorners) {
            for (int i = 0; i < 4; i++) {
                float cx = cr[i * 2];
                float cy = cr[i * 2 + 1];
                float r = handleRadius;
                // Each knob gets a translucent shadow circle shifted down by rotateLineWidth, then
                // a white fill and a grey ring at its real position.
                canvas.drawCircle(cx, cy + rotateLineWidth, r, shadowPaint);
                canvas.drawCircle(cx, cy, r, fillPaint);
                canvas.drawCircle(cx, cy, r, strokePaint);
            }
        }

        canvas.drawCircle(rotateAnchor[0], rotateAnchor[1] + rotateLineWidth, rotateHandleRadius, shadowPaint);
        canvas.drawCircle(rotateAnchor[0], rotateAnchor[1], rotateHandleRadius, anchorFillPaint);
        canvas.drawCircle(rotateAnchor[0], rotateAnchor[1], rotateHandleRadius, strokePaint);
        if (rotateIcon != null) {
            float iconRadius = rotateHandleRadius;
            // The icon is a square of half-size 0.85 times the knob radius; at a 22 px radius that
            // is round(18.7) = 19, so 38 px across.
            int iconSize = Math.round(iconRadius * 0.85f);
            rotateIcon.setBounds(
                Math.round(rotateAnchor[0]) - iconSize,
                Math.round(rotateAnchor[1]) - iconSize,
                Math.round(rotateAnchor[0]) + iconSize,
                Math.round(rotateAnchor[1]) + iconSize
            );
            rotateIcon.draw(canvas);
        }

        if (showCorners) {
            float[] closeCenter = closeHandle;
            // Close handle with cross icon
            canvas.drawCircle(closeCenter[0], closeCenter[1] + rotateLineWidth, closeHandleRadius, shadowPaint);
            canvas.drawCircle(closeCenter[0], closeCenter[1], closeHandleRadius, fillPaint);
            canvas.drawCircle(closeCenter[0], closeCenter[1], closeHandleRadius, strokePaint);
            // Two diagonals of the square of half-size crossR form the X.
            float cl = closeCenter[0] - crossR, cr2 = closeCenter[0] + crossR;
            float ct = closeCenter[1] - crossR, cb = closeCenter[1] + crossR;
            canvas.drawLine(cl, ct, cr2, cb, crossPaint);
            canvas.drawLine(cl, cb, cr2, ct, crossPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false with no laid-out view lets the touch reach views below.
        if (trackedView == null || trackedView.getWidth() <= 0 || trackedView.getHeight() <= 0) return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // Positions are recomputed on every DOWN because the view may have moved since the
                // last draw.
                boolean corner = updateCorners();
                if (corner) updateRotateAnchor();
                int hit = NONE;
                // Hit priority is cross knob, then rotate knob, then the nearest corner; minD
                // shrinks on each corner hit, so with a touch 10 px from TL and 20 px from TR,
                // TL's 100 beats TR's 400.
                float minD = touchRadius * touchRadius;
                if (corner && showCorners) {
                    updateCloseHandle();
                    float dx = x - closeHandle[0], dy = y - closeHandle[1];
                    if (dx * dx + dy * dy <= minD) hit = CLOSE;
                }
                if (hit == NONE && corner) {
                    float dx = x - rotateAnchor[0], dy = y - rotateAnchor[1];
                    if (dx * dx + dy * dy <= minD) hit = ROTATE;
                }
                if (hit == NONE && corner && showCorners) {
                    for (int i = 0; i < 4; i++) {
                        int idx = i * 2;
                        float dx = x - corners[idx], dy = y - corners[idx + 1];
                        float d = dx * dx + dy * dy;
                        if (d <= minD) { minD = d; hit = i; }
                    }
                }
                // A touch away from every knob is not consumed.
                if (hit == NONE) return false;

                // Close handle action handled on UP
                if (hit == CLOSE) {
                    touchMode = CLOSE;
                    return true;
                }

                float touchX = event.getX();
                float touchY = event.getY();
                View touchedView = trackedView;
                if (touchedView == null) return true;
                // Moves the pivot to the view's center without moving it on screen: the local
                // origin is mapped before and after the change and the shift is taken back out of
                // the translation. With scale 2, pivot 0,0 to 50,50 maps the origin from 0 to -50,
                // so translation grows by 50.
                float desiredPivotX = touchedView.getWidth() * 0.5f;
                float desiredPivotY = touchedView.getHeight() * 0.5f;
                if (desiredPivotX > 0f && desiredPivotY > 0f) {
                    float oldPivotX = touchedView.getPivotX();
                    float oldPivotY = touchedView.getPivotY();
                    if (oldPivotX != desiredPivotX || oldPivotY != desiredPivotY) {
                        float[] oldPoint = new float[]{0f, 0f};
                        touchedView.getMatrix().mapPoints(oldPoint);
                        touchedView.setPivotX(desiredPivotX);
                        touchedView.setPivotY(desiredPivotY);
                        float[] newPoint = new float[]{0f, 0f};
                        touchedView.getMatrix().mapPoints(newPoint);
                        touchedView.setTranslationX(touchedView.getTranslationX() - (newPoint[0] - oldPoint[0]));
                        touchedView.setTranslationY(touchedView.getTranslationY() - (newPoint[1] - oldPoint[1]));
                    }
                }
                touchMode = hit;
                snappedY = false;
                snappedX = false;

                if (touchMode == ROTATE) {
                    // The center, now also the pivot, stays fixed while rotating, so the finger
                    // angle is measured around it.
                    mapPoint(touchedView.getWidth() * 0.5f, touchedView.getHeight() * 0.5f);
                    rotateCenterX = tempPoint[0];
                    rotateCenterY = tempPoint[1];
                    initialRotation = touchedView.getRotation();
                    rotateStartAngle = (float) Math.toDegrees(Math.atan2(touchY - rotateCenterY, touchX - rotateCenterX));
                    return true;
                }

                // A corner drag needs the shape child with a measured size; without it the gesture
                // ends at once but the event is still consumed.
                View shapeView = touchedView.findViewById(R.id.vwPhotoEditorShape);
                if (shapeView == null || shapeView.getWidth() <= 0 || shapeView.getHeight() <= 0) {
                    touchMode = NONE;
                    return true;
                }

                // Border and shape margins are summed separately for x and y; views without
                // MarginLayoutParams count as zero.
                View borderView = touchedView.findViewById(R.id.frmBorder);
                float totalMarginX = 0f, totalMarginY = 0f;
                ViewGroup.LayoutParams blp = borderView == null ? null : borderView.getLayoutParams();
                if (blp instanceof ViewGroup.MarginLayoutParams) {
                    totalMarginX = ((ViewGroup.MarginLayoutParams) blp).leftMargin + ((ViewGroup.MarginLayoutParams) blp).rightMargin;
                }
                ViewGroup.LayoutParams blpv = borderView == null ? null : borderView.getLayoutParams();
                if (blpv instanceof ViewGroup.MarginLayoutParams) {
                    totalMarginY = ((ViewGroup.MarginLayoutParams) blpv).topMargin + ((ViewGroup.MarginLayoutParams) blpv).bottomMargin;
                }

                shapeMarginX = 0f;
                shapeMarginY = 0f;
                ViewGroup.LayoutParams slp = shapeView.getLayoutParams();
                if (slp instanceof ViewGroup.MarginLayoutParams) {
                    shapeMarginX = ((ViewGroup.MarginLayoutParams) slp).leftMargin + ((ViewGroup.MarginLayoutParams) slp).rightMargin;
                }
                ViewGroup.LayoutParams slpv = shapeView.getLayoutParams();
                if (slpv instanceof ViewGroup.MarginLayoutParams) {
                    shapeMarginY = ((ViewGroup.MarginLayoutParams) slpv).topMargin + ((ViewGroup.MarginLayoutParams) slpv).bottomMargin;
                }

                this.totalMarginX = totalMarginX + shapeMarginX;
                this.totalMarginY = totalMarginY + shapeMarginY;

                float touchScaleX = touchedView.getScaleX(), touchScaleY = touchedView.getScaleY();
                float contentWidth = shapeView.getWidth() * touchScaleX;
                float contentHeight = shapeView.getHeight() * touchScaleY;
                // A scaled view has its scale baked into layout size so the drag can work in plain
                // pixels: a 100x50 shape at scale 1.5 becomes 150x75, the outer view becomes
                // margins plus that, the pivot moves to the new center and scale returns to 1.
                // Sizes are at least 1 and rounded.
                if (Math.abs(touchScaleX - 1f) > 0.0001f || Math.abs(touchScaleY - 1f) > 0.0001f) {
                    int newW = Math.max(1, Math.round(contentWidth));
                    int newH = Math.max(1, Math.round(contentHeight));
                    ViewGroup.LayoutParams scaledLp = shapeView.getLayoutParams();
                    scaledLp.width = newW;
                    scaledLp.height = newH;
                    shapeView.setLayoutParams(scaledLp);
                    ViewGroup.LayoutParams touchLp = touchedView.getLayoutParams();
                    if (touchLp != null) {
                        touchLp.width = Math.round(this.totalMarginX) + newW;
                        touchLp.height = Math.round(this.totalMarginY) + newH;
                        touchedView.setLayoutParams(touchLp);
                    }
                    // The local content size is used below because getWidth() keeps the old value
                    // until the requested layout pass runs.
                    contentWidth = newW;
                    touchedView.setPivotX((this.totalMarginX + contentWidth) * 0.5f);
                    contentHeight = newH;
                    touchedView.setPivotY((this.totalMarginY + contentHeight) * 0.5f);
                    touchedView.setScaleX(1f);
                    touchedView.setScaleY(1f);
                    touchedView.requestLayout();
                }

                rotationRadians = (float) Math.toRadians(touchedView.getRotation());
                // A non-View parent gives a zero center and the 100000 size clamp.
                View parentView = touchedView.getParent() instanceof View ? (View) touchedView.getParent() : null;
                parentCenterX = parentView != null ? parentView.getWidth() * 0.5f : 0f;
                parentCenterY = parentView != null ? parentView.getHeight() * 0.5f : 0f;
                maxWidth = parentView != null && parentView.getWidth() > 0
                        ? Math.max(minSize, parentView.getWidth()) : 100_000f;
                maxHeight = parentView != null && parentView.getHeight() > 0
                        ? Math.max(minSize, parentView.getHeight()) : 100_000f;

                // Right-hand corners grow to the right, bottom corners grow downward
                dirX = (touchMode == TR || touchMode == BR) ? 1 : -1;
                dirY = (touchMode == BR || touchMode == BL) ? 1 : -1;
                // Origin is the opposite corner: its offset from the center (minus direction times
                // half of content plus shape margin) is rotated and added to the center. Dragging
                // BR with content 100x60, zero margins and rotation, a 400x400 parent and
                // translation 10,0 gives lx -50, ly -30 and an origin of 160,170.
                float bM = contentWidth + shapeMarginX;
                float bM2 = contentHeight + shapeMarginY;
                float lx = -dirX * bM * 0.5f, ly = -dirY * bM2 * 0.5f;
                float cosR = (float) Math.cos(rotationRadians), sinR = (float) Math.sin(rotationRadians);
                float tX = touchedView.getTranslationX(), tY = touchedView.getTranslationY();
                originX = lx * cosR - ly * sinR + (parentCenterX + tX);
                originY = lx * sinR + ly * cosR + (parentCenterY + tY);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchMode != NONE) {
                    // Handle close action
                    if (touchMode == CLOSE) {
                        // Deletes only on UP, and only if the finger is still within touchRadius
                        // of the recomputed cross knob; CANCEL or sliding away just ends the
                        // gesture.
                        boolean shouldDelete = false;
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && updateCloseHandle()) {
                            float dx = event.getX() - closeHandle[0], dy = event.getY() - closeHandle[1];
                            shouldDelete = dx * dx + dy * dy <= touchRadius * touchRadius;
                        }
                        View deletedView = trackedView;
                        touchMode = NONE;
                        GuideOverlay goCancel =
                            editorHost != null && ((PhotoEditor) editorHost).editorView != null
                                ? ((PhotoEditor) editorHost).editorView.getGuideOverlay() : null;
                        if (goCancel != null) goCancel.setActiveGuides(Collections.emptyList());
                        snappedY = false;
                        snappedX = false;
                        snappedRotation = false;
                        if (!shouldDelete) return true;
                        // Deletion also needs a holder and an EditorTag on the view; otherwise the
                        // gesture is consumed with no effect.
                        if (holder == null || deletedView == null) return true;
                        PhotoEditor editor = (PhotoEditor) holder.editor;
                        Object tag = deletedView.getTag();
                        if (!(tag instanceof EditorTag)) return true;
                        EditorTag analysis = (EditorTag) tag;
                        // The type from the editor lookup wins over the tag's type; a missing
                        // lookup counts as mapped, so removal still goes ahead with the tag's
                        // type.
                        LookupResult lookup = editor.findLookupForView(deletedView);
                        ItemType inferredType = lookup != null ? lookup.type : analysis.type;
                        boolean isUnmapped = lookup != null && !lookup.resolved;
                        if (!isUnmapped) {
                            editor.removeItem(deletedView, inferredType);
                            return true;
                        }
                        // A lookup found but not resolved removes nothing; it only marks the
                        // activity dirty when the view is the selected item and
                        // MyApplication.proWatermarkEnabledInConfig() returns true.
                        EditStatusActivity unmappedActivity = editor.statusActivity;
                        if (unmappedActivity != null
                                && analysis.id.equals(unmappedActivity.selectedId)
                                && MyApplication.proWatermarkEnabledInConfig()) {
                            unmappedActivity.markDirty(true);
                        }
                        return true;
                    }
                    // Handle corner/rotate resize/rotation and commit
                    boolean cornerResize = touchMode == TL || touchMode == TR || touchMode == BR || touchMode == BL;
                    // The view is captured before touchMode is reset so the commit below still
                    // targets the view that was dragged.
                    View resizedView = trackedView;
                    touchMode = NONE;
                    // Clear active snap guides
                    GuideOverlay go =
                        editorHost != null && ((PhotoEditor) editorHost).editorView != null
                            ? ((PhotoEditor) editorHost).editorView.getGuideOverlay() : null;
                    if (go != null) go.setActiveGuides(Collections.emptyList());
                    snappedY = false;
                    snappedX = false;
                    snappedRotation = false;
                    // Without a holder there is no model to update, so only a redraw happens.
                    if (holder == null) {
                        invalidate(); return true;
                    }
                    PhotoEditor editor = (PhotoEditor) holder.editor;
                    if (resizedView != null) {
                        if (cornerResize) {
                            Object tag = resizedView.getTag();
                            if (tag instanceof EditorTag) {
                                EditorTag analysis = (EditorTag) tag;
                                UUID snapId = analysis.id;
                                View shapeView = resizedView.findViewById(R.id.vwPhotoEditorShape);
                                if (shapeView != null) {
                                    ViewGroup.LayoutParams lp = shapeView.getLayoutParams();
                                    // Size comes from layout params, which ACTION_MOVE already
                                    // set, because getWidth() may lag until layout runs; the
                                    // positive check skips MATCH_PARENT or WRAP_CONTENT values on
                                    // a shape never resized.
                                    int shapeW = lp != null ? lp.width : shapeView.getWidth();
                                    int shapeH = lp != null ? lp.height : shapeView.getHeight();
                                    if (shapeW > 0 && shapeH > 0) {
                                        View borderV = resizedView.findViewById(R.id.frmBorder);
                                        // The outer size is rebuilt the same way the move step
                                        // sized the view: border and shape margins plus shape
                                        // size.
                                        int totalW = PhotoEditor.getMarginTotal(borderV, true)
                                                + PhotoEditor.getMarginTotal(shapeView, true);
                                        int totalH = PhotoEditor.getMarginTotal(borderV, false)
                                                + PhotoEditor.getMarginTotal(shapeView, false);
                                        int touchW = totalW + shapeW;
                                        int touchH = totalH + shapeH;
                                        // The item's animation is stopped before its saved state
                                        // is replaced.
                                        editor.stopAnimation(snapId);
                                        ShapeDTO entity = editor.model.findShapeDTO(snapId);
                                        if (entity != null) {
                                            entity.setContentWidthPx(shapeW);
                                            entity.setContentHeightPx(shapeH);
                                            // The captured state gets the computed outer size in
                                            // place of the view's current size, which may not yet
                                            // reflect the new layout params.
                                            ViewState2 newState = ViewState2.capture(resizedView);
                                            newState.setWidthInPx(touchW);
                                            newState.setHeightInPx(touchH);
                                            entity.setViewState(newState);
                                        }
                                        PhotoEditor.compensateBadgeScale(resizedView);
                                        PhotoEditorView ed = editor.editorView;
                                        if (ed != null) {
                                            HandleOverlay selection = ed.getHandleOverlay();
                                            if (selection != null && resizedView == selection.trackedView) {
                                                selection.invalidate();
                                            }
                                        }
                                        // For a non-negative counter the increment and decrement
                                        // cancel out: 0 goes to 1 and back to 0, then reset()
                                        // runs; 3 goes to 4 and back to 3 with no reset. A counter
                                        // of -1 becomes 0, is not decremented and is reset.
                                        EditStatusActivity host = editor.statusActivity;
                                        if (host != null) {
                                            if (host.snapshot != null) {
                                                host.snapshot.counter.count++;
                                            }
                                            if (host.snapshot != null) {
                                                if (host.snapshot.counter.count > 0) {
                                                    host.snapshot.counter.count--;
                                                }
                                                if (host.snapshot.counter.count == 0) {
                                                    host.snapshot.counter.reset();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // After a rotation the item's whole state is captured from the view,
                            // since only rotation changed and layout size stayed as it was.
                            Object tag = resizedView.getTag();
                            if (tag instanceof EditorTag) {
                                UUID snapId = ((EditorTag) tag).id;
                                editor.stopAnimation(snapId);
                                BaseItemDTO vm = editor.findItem(snapId);
                                if (vm != null) vm.setViewState(ViewState2.capture(resizedView));
                                PhotoEditor.compensateBadgeScale(resizedView);
                                EditStatusActivity host = editor.statusActivity;
                                if (host != null) {
                                    if (host.snapshot != null) {
                                        host.snapshot.counter.count++;
                                    }
                                    if (host.snapshot != null) {
                                        if (host.snapshot.counter.count > 0) {
                                            host.snapshot.counter.count--;
                                        }
                                        if (host.snapshot.counter.count == 0) {
                                            host.snapshot.counter.reset();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    invalidate();
                    return true;
                }
                // An UP or CANCEL with no gesture running is not consumed.
                return false;
            case MotionEvent.ACTION_MOVE:
                // A CLOSE gesture consumes moves without acting on them; with no gesture, moves
                // are not consumed.
                if (touchMode == NONE || touchMode == CLOSE) return touchMode != NONE;
                float touchX = event.getX();
                float touchY = event.getY();
                View touchedView = trackedView;
                if (touchedView == null) return true;

                if (touchMode == ROTATE) {
                    // New rotation = initial rotation plus how far the finger angle has turned
                    // since DOWN, brought back toward -180 to 180.
                    float moveAngle = (float) Math.toDegrees(Math.atan2(touchY - rotateCenterY, touchX - rotateCenterX));
                    float ra = normalizeAngle(moveAngle - rotateStartAngle + initialRotation);
                    float snapAngle = 45f;
                    // Snaps to the nearest 45-degree step, entering within 4 degrees and leaving
                    // past 8. From 43 it snaps to 45 with one haptic tick; 51 stays at 45 (6 is
                    // under 8); 54 is released at 54.
                    float mod = Math.round(ra / snapAngle) * snapAngle;
                    boolean nearGrid = Math.abs(normalizeAngle(ra - mod)) < (snappedRotation ? 8f : 4f);
                    if (nearGrid) {
                        ra = normalizeAngle(mod);
                        if (!snappedRotation) performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                        snappedRotation = true;
                    } else {
                        snappedRotation = false;
                    }
                    touchedView.setRotation(ra);
                    invalidate();
                    return true;
                }

                View shapeView = touchedView.findViewById(R.id.vwPhotoEditorShape);
                if (shapeView == null) return true;

                // anchorRad holds the cosine and anchorSin the sine of the rotation fixed at DOWN.
                float anchorRad = (float) Math.cos(rotationRadians), anchorSin = (float) Math.sin(rotationRadians);

                float parentX = touchX, parentY = touchY;

                // Snap guides only apply while the view is unrotated
                float currentRotation = Math.abs(touchedView.getRotation());
                // Absolute values near 360 also count as unrotated, so -359.8 qualifies.
                boolean notRotated = currentRotation < 0.5f || Math.abs(currentRotation - 360f) < 0.5f;
                if (notRotated && editorHost != null) {
                    PhotoEditor pe = (PhotoEditor) editorHost;
                    SnapResult snapResult = SnapResult.NONE;
                    RectF canvasBounds = new RectF(0f, 0f, 0f, 0f);
                    {
                        View cv = pe.editorView;
                        if (cv != null) {
                            canvasBounds.set(0f, 0f, cv.getWidth(), cv.getHeight());
                        }
                    }
                    // Snapping is skipped, with an empty result, while the editor view has no
                    // size.
                    if (canvasBounds.width() > 0 && canvasBounds.height() > 0) {
                        snapTargets.clear();
                        ArrayList<View> all = pe.getUnlockedViews();
                        // Each other unlocked view adds its axis-aligned bounding box in parent
                        // space: its four local corners are mapped through its matrix, reduced to
                        // min and max, then offset by its left and top. The tracked view and
                        // unsized views are left out.
                        for (int i = 0; i < all.size(); i++) {
                            View other = all.get(i);
                            if (other == trackedView) continue;
                            float ow = other.getWidth(), oh = other.getHeight();
                            Bounds bounds = null;
                            if (ow > 0 && oh > 0) {
                                float[] pts = new float[]{0, 0, ow, 0, ow, oh, 0, oh};
                                other.getMatrix().mapPoints(pts);
                                float lo = pts[0], to = pts[1], ro = lo, bo = to;
                                for (int k = 2; k < 8; k += 2) {
                                    if (pts[k] < lo) lo = pts[k];
                                    if (pts[k] > ro) ro = pts[k];
                                    if (pts[k + 1] < to) to = pts[k + 1];
                                    if (pts[k + 1] > bo) bo = pts[k + 1];
                                }
                                float ol = other.getLeft(), ot = other.getTop();
                                bounds = new Bounds(lo + ol, to + ot, ro + ol, bo + ot);
                            }
                            if (bounds != null) snapTargets.add(bounds);
                        }
                        // Only the finger point, as a zero-size box, is snapped against the
                        // targets and the editor bounds, not the frame's edges.
                        Bounds pos = new Bounds(touchX, touchY, touchX, touchY);
                        Bounds cvBounds = new Bounds(canvasBounds.left, canvasBounds.top, canvasBounds.right, canvasBounds.bottom);
                        snapResult = AppUtils3.buildSegments(
                                pos, snapTargets, cvBounds,
                                snapMin, snapMax, snapDistance,
                                snappedX, snappedY);
                    }
                    boolean sx;
                    boolean sy;
                    // A snap moves the point the frame is sized to, so the dragged corner lands on
                    // the guide instead of under the finger.
                    if (snapResult != SnapResult.NONE) {
                        parentX += snapResult.dX;
                        parentY += snapResult.dY;
                        sx = snapResult.snappedX;
                        sy = snapResult.snappedY;
                    } else {
                        sx = false;
                        sy = false;
                    }
                    // Show the snap guides (or clear them) on every move
                    List guides = snapResult.guides;
                    GuideOverlay go = pe.editorView != null ? pe.editorView.getGuideOverlay() : null;
                    if (go != null) go.setActiveGuides(guides);
                    // The haptic tick fires only when an axis goes from unsnapped to snapped.
                    if ((sx && !snappedX) || (sy && !snappedY)) {
                        performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                    }
                    snappedX = sx;
                    snappedY = sy;
                } else {
                    // A rotated view gets no snapping, and any guides from earlier moves are
                    // cleared.
                    GuideOverlay go =
                        editorHost != null && ((PhotoEditor) editorHost).editorView != null
                            ? ((PhotoEditor) editorHost).editorView.getGuideOverlay() : null;
                    if (go != null) go.setActiveGuides(Collections.emptyList());
                    snappedY = false;
                    snappedX = false;
                }

                // The drag vector from the fixed origin is rotated back into the view's local axes
                // and divided by the drag direction, so moving away from the origin is always
                // positive.
                float deltaX = parentX - originX;
                float deltaY = parentY - originY;
                float localY = (-anchorSin * deltaX + anchorRad * deltaY) / dirY;
                float shapeWidth = (anchorRad * deltaX + anchorSin * deltaY) / dirX - shapeMarginX;
                // Both sizes are clamped to minSize up to the max, so dragging past the origin
                // stops at minSize instead of flipping the frame.
                if (shapeWidth < minSize) shapeWidth = minSize; else if (shapeWidth > maxWidth) shapeWidth = maxWidth;
                float widthH = localY - shapeMarginY;
                if (widthH < minSize) widthH = minSize; else if (widthH > maxHeight) widthH = maxHeight;

                // New center = origin moved by the rotated half-size toward the dragged corner;
                // translation is that center minus the parent center. Origin 160,170, no rotation,
                // BR dragged to 300,250: size 140x80, arch -70,-40, translation 30,10, center
                // 230,210.
                float archW = shapeWidth + shapeMarginX, archH = widthH + shapeMarginY;
                float archX = -dirX * archW * 0.5f, archY = -dirY * archH * 0.5f;
                float nextTranslationX = originX - parentCenterX - (anchorRad * archX - anchorSin * archY);
                float nextTranslationY = originY - parentCenterY - (anchorSin * archX + anchorRad * archY);

                // Shape and outer view sizes are rounded to whole pixels; the outer view adds the
                // border and shape margins around the shape.
                ViewGroup.LayoutParams shapeLp = shapeView.getLayoutParams();
                shapeLp.width = Math.round(shapeWidth);
                shapeLp.height = Math.round(widthH);
                shapeView.setLayoutParams(shapeLp);

                ViewGroup.LayoutParams vlp = touchedView.getLayoutParams();
                if (vlp != null) {
                    vlp.width = Math.round(totalMarginX + shapeWidth);
                    vlp.height = Math.round(totalMarginY + widthH);
                    touchedView.setLayoutParams(vlp);
                }
                // The pivot follows the new center so rotation stays about the center, which the
                // translation formula above assumes.
                touchedView.setPivotX((totalMarginX + shapeWidth) * 0.5f);
                touchedView.setPivotY((totalMarginY + widthH) * 0.5f);
                touchedView.setTranslationX(nextTranslationX);
                touchedView.setTranslationY(nextTranslationY);
                touchedView.requestLayout();
                invalidate();
                return true;
        }
        return false;
    }

    /**
     * Adds or subtracts 360 only once, so only inputs within ±540 land in -180 to 180; 190 becomes
     * -170 and -200 becomes 160.
     */
    public static float normalizeAngle(float a) {
        if (a > 180f) return a - 360f;
        if (a < -180f) return a + 360f;
        return a;
    }

    /**
     * Fills corners from the border child's rectangle when it has a size, otherwise from the whole
     * tracked view at 0,0; it returns false only when there is no tracked view or neither has a
     * size.
     */
    public final boolean updateCorners() {
        View v = trackedView;
        if (v == null) return false;
        View shape = v.findViewById(R.id.frmBorder);
        float w, h, l, t;
        if (shape != null && shape.getWidth() > 0 && shape.getHeight() > 0) {
            w = shape.getWidth(); h = shape.getHeight(); l = shape.getLeft(); t = shape.getTop();
        } else {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) return false;
            w = v.getWidth(); h = v.getHeight(); l = 0f; t = 0f;
        }
        frameRect[0] = l; frameRect[1] = t; frameRect[2] = w; frameRect[3] = h;
        float rl = frameRect[0], rt = frameRect[1];
        float rw = frameRect[2], rh = frameRect[3];
        // Corners keep their local TL, TR, BR, BL labels after mapping, so under rotation
        // "top-left" means the view's own top-left.
        mapPoint(rl, rt); corners[0] = tempPoint[0]; corners[1] = tempPoint[1];
        mapPoint(rl + rw, rt); corners[2] = tempPoint[0]; corners[3] = tempPoint[1];
        mapPoint(rl + rw, rt + rh); corners[4] = tempPoint[0]; corners[5] = tempPoint[1];
        mapPoint(rl, rt + rh); corners[6] = tempPoint[0]; corners[7] = tempPoint[1];
        return true;
    }

    /**
     * Calls updateCorners itself, so it is valid on its own and returns false when the frame
     * cannot be measured.
     */
    public final boolean updateCloseHandle() {
        if (!updateCorners()) return false;
        float[] cr = corners;
        // Push the close handle outward from the frame center through the top-left corner
        float cx = cr[TL * 2], cy = cr[TL * 2 + 1];
        // Midpoint of the TL-BR diagonal is the frame center; the knob sits closeHandleOffset
        // beyond TL along center-to-TL. Unrotated 100x60 frame at 0,0 with offset 48: direction
        // -50,-30, length 58.31, knob at -41.16,-24.70.
        float mx = (cr[BR * 2] + cx) * 0.5f;
        float my = (cr[BR * 2 + 1] + cy) * 0.5f;
        float dx = cx - mx, dy = cy - my;
        float len = (float) Math.hypot(dx, dy);
        // A collapsed frame has no direction, so the knob is placed up and left by the offset on
        // both axes.
        if (len < 0.001f) { closeHandle[0] = cx - closeHandleOffset; closeHandle[1] = cy - closeHandleOffset; return true; }
        closeHandle[0] = cx + (dx / len) * closeHandleOffset;
        closeHandle[1] = cy + (dy / len) * closeHandleOffset;
        return true;
    }

    /**
     * Reads corners as last filled, so updateCorners must succeed first; the knob sits
     * rotateHandleOffset past the top-edge midpoint, away from the bottom-edge midpoint.
     */
    public final void updateRotateAnchor() {
        float[] cr = corners;
        float cx = (cr[TL * 2] + cr[TR * 2]) * 0.5f;
        float cy = (cr[TL * 2 + 1] + cr[TR * 2 + 1]) * 0.5f;
        float ex = (cr[BR * 2] + cr[BL * 2]) * 0.5f;
        float ey = (cr[BR * 2 + 1] + cr[BL * 2 + 1]) * 0.5f;
        float dx = cx - ex, dy = cy - ey;
        float len = (float) Math.hypot(dx, dy);
        // For a collapsed frame, the knob goes straight up. For an unrotated 100x60 frame at 0,0,
        // the direction is 0,-1 and an offset of 60 gives 50,-60.
        if (len < 0.001f) { rotateAnchor[0] = cx; rotateAnchor[1] = cy - rotateHandleOffset; return; }
        rotateAnchor[0] = cx + (dx / len) * rotateHandleOffset;
        rotateAnchor[1] = cy + (dy / len) * rotateHandleOffset;
    }

    /**
     * Maps a point from the tracked view's local coordinates into its parent's: the view matrix
     * applies scale, rotation, pivot and translation, then left/top adds its layout position. With
     * no tracked view, the point is left unchanged.
     */
    public final void mapPoint(float px, float py) {
        View v = trackedView;
        tempPoint[0] = px; tempPoint[1] = py;
        if (v == null) return;
        v.getMatrix().mapPoints(tempPoint);
        tempPoint[0] += v.getLeft(); tempPoint[1] += v.getTop();
    }
}
