/*
 * A bottom sheet that lets the user type or pick an editor item's position, rotation and size,
 * then pushes those values onto the item's view and its stored model. onCreate reads the starting
 * values from the arguments bundle. bindContent fills the text fields and wires the chips and
 * watchers. The confirm button runs readInputs, applyTransform and dismiss in that order. Size is
 * kept as a scale relative to a base pixel size: shape items are resized through layout params,
 * other items through view scale.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.material.button.MaterialButton;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;

import java.util.Locale;
import java.util.UUID;

public class TransformBottomSheet extends BaseBottomSheetFragment {

    /**
     * Bundle keys read in onCreate. A missing key leaves position and rotation at 0, scale at 1
     * and base size at 0, and the item is treated as a non-shape.
     */
    private static final String ARG_VIEW_ID = "arg_view_id";
    private static final String ARG_POS_X = "arg_pos_x";
    private static final String ARG_POS_Y = "arg_pos_y";
    private static final String ARG_ROTATION = "arg_rotation";
    private static final String ARG_SCALE_X = "arg_scale_x";
    private static final String ARG_SCALE_Y = "arg_scale_y";
    private static final String ARG_BASE_W = "arg_base_w";
    private static final String ARG_BASE_H = "arg_base_h";
    private static final String ARG_IS_SHAPE = "arg_is_shape";

    public UUID viewId;
    public float posX;
    public float posY;
    public float rotation;
    /**
     * Scale is relative to the base size; the fields show round(base × scale) pixels.
     */
    public float scaleX;
    public float scaleY;
    /**
     * A base of 0 or less turns off the linked width and height fields and stops typed sizes from
     * changing the scale.
     */
    public int baseWidth;
    public int baseHeight;
    public boolean isShape;

    /**
     * Set in onAttach from the host context; applyTransform also casts it to the editing activity.
     */
    public TransformBottomSheetListener listener;

    public EditText etX;
    public EditText etY;
    public EditText etRotation;
    public EditText etWidth;
    public EditText etHeight;
    /**
     * True while syncDimension writes the other field, so the watcher fired by that write returns
     * at once instead of writing back.
     */
    public boolean updatingText;

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        return inflater.inflate(R.layout.transform_bottomsheet, container, false);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.transform_bottomsheet_title);
    }

    @Override
    public final void bindActions(View root) {
        ImageButton confirmButton = root.findViewById(R.id.confirmButton);
        if (confirmButton == null) return;
        // Inputs are read first because applyTransform works from the fields, not from the text
        // boxes.
        confirmButton.setOnClickListener(v -> {
            readInputs();
            applyTransform();
            dismiss();
        });
    }

    @Override
    public final void bindContent(View root) {
        etX = root.findViewById(R.id.transformEtX);
        etY = root.findViewById(R.id.transformEtY);
        etRotation = root.findViewById(R.id.transformEtRotation);
        etWidth = root.findViewById(R.id.transformEtWidth);
        etHeight = root.findViewById(R.id.transformEtHeight);

        etX.setText(formatFloat(posX));
        etY.setText(formatFloat(posY));
        etRotation.setText(formatFloat(rotation));
        // Base 200 at scale 1.5 shows 300; a base of 0 or less shows 0.
        etWidth.setText(String.valueOf(Math.round((baseWidth > 0 ? baseWidth : 0) * scaleX)));
        etHeight.setText(String.valueOf(Math.round((baseHeight > 0 ? baseHeight : 0) * scaleY)));

        // Non-shape items keep width and height linked by the base aspect ratio.
        if (!isShape && baseWidth > 0 && baseHeight > 0) {
            etWidth.addTextChangedListener(new AfterTextChangedWatcher(s -> syncDimension(true)));
            etHeight.addTextChangedListener(new AfterTextChangedWatcher(s -> syncDimension(false)));
        }

        bindRotationChip(root, R.id.transformChipRot0, 0f);
        bindRotationChip(root, R.id.transformChipRot45, 45f);
        bindRotationChip(root, R.id.transformChipRot90, 90f);
        bindRotationChip(root, R.id.transformChipRotN45, -45f);
        bindRotationChip(root, R.id.transformChipRotN90, -90f);
        bindRotationChip(root, R.id.transformChipRot180, 180f);
        bindScaleChip(root, R.id.transformChipScale50, 0.5f);
        bindScaleChip(root, R.id.transformChipScale100, 1f);
        bindScaleChip(root, R.id.transformChipScale150, 1.5f);
        bindScaleChip(root, R.id.transformChipScale200, 2f);
        // Reset puts the item back to its base transform and closes the sheet.
        View resetButton = root.findViewById(R.id.transformReset);
        if (resetButton != null) resetButton.setOnClickListener(new ClickDispatcher(29, this));
    }

    public static String formatFloat(float value) {
        // Whole values print without decimals and others to one decimal in US format: 45.0 gives
        // "45" and 12.34 gives "12.3". Infinities skip the integer branch and take the format
        // path.
        if (value == Math.floor(value) && !Float.isInfinite(value)) {
            return String.valueOf((int) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    public static float parseFloatOrDefault(String text, float fallback) {
        try {
            // A comma is accepted as the decimal point ("12,5" gives 12.5). Any parse error,
            // including null text, returns the fallback.
            return Float.parseFloat(text.trim().replace(',', '.'));
        } catch (Exception e) {
            return fallback;
        }
    }

    // Mirrors an edit of width or height into the other field, keeping the
    // base aspect ratio.
    public final void syncDimension(boolean sourceIsWidth) {
        // Returns on re-entry, for shapes, and when either base is not positive; the last check
        // also keeps the division below away from zero.
        if (updatingText || isShape || baseWidth <= 0 || baseHeight <= 0) return;
        EditText source = sourceIsWidth ? etWidth : etHeight;
        EditText target = sourceIsWidth ? etHeight : etWidth;
        int sourceBase = sourceIsWidth ? baseWidth : baseHeight;
        int targetBase = sourceIsWidth ? baseHeight : baseWidth;

        float sourcePx = parseFloatOrDefault(source.getText().toString(), -1);
        // Blank or unparsable text becomes -1, so it leaves the other field alone, as 0 and
        // negative values do.
        if (sourcePx <= 0) return;

        float ratio = sourcePx / sourceBase;
        // Base 400×300 with a typed width of 200 gives ratio 0.5 and a height of 150.
        int targetPx = Math.round(ratio * targetBase);

        updatingText = true;
        target.setText(String.valueOf(targetPx));
        updatingText = false;
    }

    // Reads the fields back; blank or unparsable text keeps the current value.
    public final void readInputs() {
        posX = parseFloatOrDefault(etX.getText().toString(), posX);
        posY = parseFloatOrDefault(etY.getText().toString(), posY);
        rotation = parseFloatOrDefault(etRotation.getText().toString(), rotation);

        float currentWidth = Math.round((baseWidth > 0 ? baseWidth : 0) * scaleX);
        float currentHeight = Math.round((baseHeight > 0 ? baseHeight : 0) * scaleY);
        float newWidth = parseFloatOrDefault(etWidth.getText().toString(), currentWidth);
        float newHeight = parseFloatOrDefault(etHeight.getText().toString(), currentHeight);
        // Only a positive typed size changes the scale: base 200 with 300 typed gives scaleX 1.5.
        // Unparsable text falls back to the size currently shown.
        scaleX = baseWidth > 0 && !(newWidth <= 0) ? newWidth / baseWidth : scaleX;
        scaleY = baseHeight > 0 && !(newHeight <= 0) ? newHeight / baseHeight : scaleY;
    }

    public final void applyTransform() {
        // Does nothing without a host or a target id. The host must also be the editing activity,
        // or the cast throws.
        if (listener == null || viewId == null) return;
        EditorSession session = ((EditStatusActivity) listener).editorSession;
        if (session != null) {
            EditorCore editor = session.editor;
            if (editor != null) {
                PhotoEditorView editorView = editor.editorView;
                // Locked items are left as they are.
                if (!editor.lockedIds.contains(viewId)) {
                    View itemView = editor.findItemView(viewId);
                    if (itemView != null) {
                        View shapeView = itemView.findViewById(R.id.vwPhotoEditorShape);
                        // The layout-size path runs only when the item holds a shape view already
                        // laid out with a positive size. Otherwise the item is scaled as a view.
                        if (shapeView != null && shapeView.getWidth() > 0 && shapeView.getHeight() > 0) {
                            // Shapes are resized through their layout size instead of a matrix scale.
                            int width = shapeView.getWidth();
                            int height = shapeView.getHeight();
                            // Sizes are capped at four times the editor view's larger side, or at
                            // 100000 with no editor view; a 1080×1920 editor gives 7680.
                            int maxSize = Math.max(1, Math.round(editorView != null
                                    ? Math.max(editorView.getWidth(), editorView.getHeight()) * 4f
                                    : 100000f));
                            // The scale applies to the shape's current laid-out size, not to
                            // baseWidth. A width of 200 at scale 1.5 becomes 300, kept within 1 to
                            // maxSize.
                            int newWidth = Math.max(1, Math.min(maxSize, Math.round(width * scaleX)));
                            int newHeight = Math.max(1, Math.min(maxSize, Math.round(height * scaleY)));
                            View border = itemView.findViewById(R.id.frmBorder);
                            // On each axis, the item frame is the new content size plus the insets
                            // of the shape view and the border frame.
                            int borderInsetX = EditorCore.insetOf(border, true);
                            int insetX = EditorCore.insetOf(shapeView, true) + borderInsetX;
                            int borderInsetY = EditorCore.insetOf(border, false);
                            int insetY = EditorCore.insetOf(shapeView, false) + borderInsetY;
                            int frameWidth = insetX + newWidth;
                            int frameHeight = insetY + newHeight;
                            ViewGroup.LayoutParams shapeParams = shapeView.getLayoutParams();
                            shapeParams.width = newWidth;
                            shapeParams.height = newHeight;
                            shapeView.setLayoutParams(shapeParams);
                            ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
                            if (itemParams != null) {
                                itemParams.width = frameWidth;
                                itemParams.height = frameHeight;
                                itemView.setLayoutParams(itemParams);
                            }
                            // Layout now carries the size, so the view scale is cleared and the
                            // pivot moves to the new frame's centre.
                            itemView.setScaleX(1f);
                            itemView.setScaleY(1f);
                            itemView.setPivotX(frameWidth * 0.5f);
                            itemView.setPivotY(frameHeight * 0.5f);
                            itemView.setTranslationX(posX);
                            itemView.setTranslationY(posY);
                            itemView.setRotation(rotation);
                            itemView.requestLayout();
                            EditorCore.commitTransform(itemView);
                            // The stored shape gets the content size. The captured view state is
                            // given the frame size explicitly instead of the view's current size.
                            ShapeDTO shape = editor.editor.model.findShapeDTO(viewId);
                            if (shape != null) {
                                shape.setContentWidthPx(newWidth);
                                shape.setContentHeightPx(newHeight);
                                ViewState2 transform = ViewState2.capture(itemView);
                                transform.setWidthInPx(frameWidth);
                                transform.setHeightInPx(frameHeight);
                                shape.setViewState(transform);
                            }
                            if (editorView != null) {
                                HandleOverlay overlay = editorView.getHandleOverlay();
                                // The handle overlay is redrawn only when it is tracking this
                                // item.
                                if (overlay != null && itemView == overlay.trackedView) {
                                    overlay.invalidate();
                                }
                            }
                        } else {
                            // The scale is clamped to 0.2–10 on the view only (12 gives 10, 0.1
                            // gives 0.2); the fields keep the unclamped value.
                            float clampedScaleX = Math.max(0.2f, Math.min(10f, scaleX));
                            float clampedScaleY = Math.max(0.2f, Math.min(10f, scaleY));
                            itemView.setPivotX(itemView.getWidth() * 0.5f);
                            itemView.setPivotY(itemView.getHeight() * 0.5f);
                            itemView.setTranslationX(posX);
                            itemView.setTranslationY(posY);
                            itemView.setRotation(rotation);
                            itemView.setScaleX(clampedScaleX);
                            itemView.setScaleY(clampedScaleY);
                            EditorCore.commitTransform(itemView);
                            BaseItemDTO item = editor.findItem(viewId);
                            if (item != null) {
                                // The model item stores the view state captured after the
                                // transform.
                                item.setViewState(ViewState2.capture(itemView));
                            }
                            if (editorView != null) {
                                HandleOverlay overlay = editorView.getHandleOverlay();
                                if (overlay != null && itemView == overlay.trackedView) {
                                    overlay.invalidate();
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs even when the view was not reached above. Example: base 200 at scale 1.5
        // becomes base 300 at scale 1, so a later 2× chip shows 600.
        if (isShape) {
            // Shapes are resized directly, so the scale is folded into the base size.
            baseWidth = Math.round(baseWidth * scaleX);
            baseHeight = Math.round(baseHeight * scaleY);
            scaleX = 1f;
            scaleY = 1f;
        }
    }

    /**
     * Puts the item back to no move, no rotation and its base size, and shows those values in the
     * fields; applyTransform then carries them to the item.
     */
    public final void resetTransform() {
        posX = 0f;
        posY = 0f;
        rotation = 0f;
        scaleX = 1f;
        scaleY = 1f;
        // Before bindContent has run the fields are null, so only the values are reset.
        if (etX != null) {
            etX.setText(formatFloat(posX));
            etY.setText(formatFloat(posY));
            etRotation.setText(formatFloat(rotation));
            // Scale is 1 here, so the fields show the base size; a negative base shows 0.
            etWidth.setText(String.valueOf(Math.max(baseWidth, 0)));
            etHeight.setText(String.valueOf(Math.max(baseHeight, 0)));
        }
    }

    public final void bindRotationChip(View root, int id, float deg) {
        MaterialButton chip = root.findViewById(id);
        if (chip == null) return;
        // Sets an absolute angle and applies it at once; text typed into the other boxes and not
        // yet confirmed is not read.
        chip.setOnClickListener(v -> {
            rotation = deg;
            etRotation.setText(formatFloat(rotation));
            applyTransform();
        });
    }

    public final void bindScaleChip(View root, int id, float scale) {
        MaterialButton chip = root.findViewById(id);
        if (chip == null) return;
        // Sets the same absolute scale on both axes, relative to the base size, and applies it at
        // once.
        chip.setOnClickListener(v -> {
            scaleX = scale;
            scaleY = scale;
            etWidth.setText(String.valueOf(Math.round((baseWidth > 0 ? baseWidth : 0) * scaleX)));
            etHeight.setText(String.valueOf(Math.round((baseHeight > 0 ? baseHeight : 0) * scaleY)));
            applyTransform();
        });
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws RuntimeException.
        if (context instanceof TransformBottomSheetListener) {
            listener = (TransformBottomSheetListener) context;
        } else {
            throw new RuntimeException(context + " must implement TransformBottomSheetListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing id leaves viewId null, which makes applyTransform do nothing.
            viewId = (UUID) args.getSerializable(ARG_VIEW_ID);
            posX = args.getFloat(ARG_POS_X, 0f);
            posY = args.getFloat(ARG_POS_Y, 0f);
            rotation = args.getFloat(ARG_ROTATION, 0f);
            scaleX = args.getFloat(ARG_SCALE_X, 1f);
            scaleY = args.getFloat(ARG_SCALE_Y, 1f);
            baseWidth = args.getInt(ARG_BASE_W, 0);
            baseHeight = args.getInt(ARG_BASE_H, 0);
            isShape = args.getBoolean(ARG_IS_SHAPE, false);
        }
    }
}
