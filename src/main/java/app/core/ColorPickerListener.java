/*
 * Applies a colour chosen in a ColorSheet to the item being edited, with mode 0 acting as fill and
 * any other mode as stroke. Both paths first record the colour on the sheet. They touch the editor
 * only when the sheet has both a listener and an item id, reaching the PhotoEditor through the
 * EditStatusActivity snapshot. The fill path dispatches on the item type: shapes get a fill
 * colour, plus stroke for lines, in both model and view; text items get a text colour; other items
 * are tinted as stickers, with tint-session bookkeeping. The stroke path updates only a shape's
 * stroke colour, in model and view.
 */
package app.core;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.shapes.ShapeView;

import java.util.Set;
import java.util.UUID;

public final class ColorPickerListener implements ColorSelectListener {

    /**
     * 0 selects the fill path; every other value selects the stroke path.
     */
    public final int mode;
    public final ColorSheet sheet;
  
    public ColorPickerListener(ColorSheet colorSheet, int i) {
        this.mode = i;
        this.sheet = colorSheet;
    }
  
    @Override
    public final void onColorSelected(int i) {
        int selectedMode = this.mode;
        // Starts at 1 and is cleared for non-line shapes, so only lines receive the colour as both
        // fill and stroke.
        int isLine = 1;
        switch (selectedMode) {
            case 0:
                ColorSheet colorSheet = this.sheet;
                colorSheet.fillColor = i;
                CompoundButton compoundButton = colorSheet.fillToggle;
                if (compoundButton != null && compoundButton.isChecked()) {
                    // Picking a fill colour turns the fill toggle off, with ignoreToggleChange
                    // held true only while the toggle is unchecked here and reset right after.
                    colorSheet.ignoreToggleChange = true;
                    colorSheet.fillToggle.setChecked(false);
                    colorSheet.ignoreToggleChange = false;
                }
                TextView textView = colorSheet.colorLabel;
                if (textView != null) {
                    textView.setSelected(false);
                }
                ColorSheetListener sheetListener = colorSheet.listener;
                if (sheetListener != null) {
                    UUID uuid = colorSheet.itemId;
                    if (uuid != null) {
                        // The listener must be an EditStatusActivity; any other listener type
                        // makes this cast throw ClassCastException.
                        EditStatusActivity editStatusActivity = (EditStatusActivity) sheetListener;
                        EditorSnapshot editorSnapshot = editStatusActivity.editorSnapshot;
                        PhotoEditor photoEditor = editorSnapshot != null ? editorSnapshot.editor : null;
                        if (photoEditor != null) {
                            BaseItemDTO find = photoEditor.findItem(uuid);
                            if (find instanceof ShapeDTO) {
                                // The shape is looked up again by id in the model. Both the model
                                // and the on-screen ShapeView are updated so they show the same
                                // colours.
                                ShapeDTO shape = photoEditor.model.findShapeDTO(uuid);
                                if (shape != null) {
                                    if (shape.getShapeKind() != ShapeDTO.ShapeKind.LINE) {
                                        isLine = 0;
                                    }
                                    shape.setFillColor(i);
                                    if (isLine != 0) {
                                        shape.setStrokeColor(i);
                                    }
                                    View view = photoEditor.findView(uuid);
                                    if (view != null) {
                                        // The ShapeView is found inside the item's view; when
                                        // either is missing, only the model changes.
                                        ShapeView shapeView = (ShapeView) view.findViewById(R.id.vwPhotoEditorShape);
                                        if (shapeView != null) {
                                            shapeView.setFillColor(i);
                                            if (isLine != 0) {
                                                shapeView.setStrokeColor(i);
                                            }
                                        }
                                    }
                                }
                            } else if (find instanceof FontSpec) {
                                photoEditor.setTextColor(uuid, i);
                            } else {
                                // Items that are neither shapes nor text go through the sticker
                                // tint controller, and are tinted only if findTintable locates
                                // them.
                                StickerTintController tintController = editStatusActivity.tintController;
                                if (tintController != null) {
                                    LazyValue paletteColors = (LazyValue) tintController.paletteColors;
                                    EditorSupplier editorSupplier = (EditorSupplier) tintController.editorSupplier;
                                    PhotoEditor stickerEditor = (PhotoEditor) editorSupplier.get();
                                    if (stickerEditor != null && StickerTintController.findTintable(stickerEditor, uuid) != null) {
                                        stickerEditor.setSvgTint(uuid, i);
                                        // Session statistics are counted only when the picked item
                                        // is the one the tint session is active for.
                                        TintSession session = Checks.areEqual(uuid, (UUID) tintController.activeItemId) ? (TintSession) tintController.session : null;
                                        if (session != null) {
                                            // The int is autoboxed to Integer, so membership is
                                            // tested against the palette set's boxed colours.
                                            boolean contains = ((Set) paletteColors.getValue()).contains(i);
                                            session.pickCount++;
                                            session.lastSource = contains ? ColorSource.PALETTE : ColorSource.CUSTOM;
                                        }
                                        // The breadcrumb labels the pick as palette or custom,
                                        // using the same membership test as the session source.
                                        Breadcrumbs.log("picked " + (((Set) paletteColors.getValue()).contains(Integer.valueOf(i)) ? "palette" : "custom"));
                                        // The tint is committed after the bookkeeping, once per
                                        // pick.
                                        StickerTintController.commit(stickerEditor);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Stroke mode also needs both a listener and an item id before touching the
                // editor. It changes shapes only and ignores any other item type.
                this.sheet.strokeColor = i;
                ColorSheetListener strokeListener = this.sheet.listener;
                if (strokeListener != null) {
                    UUID strokeItemId = this.sheet.itemId;
                    if (strokeItemId != null) {
                        EditorSnapshot strokeSnapshot = ((EditStatusActivity) strokeListener).editorSnapshot;
                        PhotoEditor strokeEditor = strokeSnapshot != null ? strokeSnapshot.editor : null;
                        if (strokeEditor != null) {
                            ShapeDTO strokeShape = strokeEditor.model.findShapeDTO(strokeItemId);
                            if (strokeShape != null) {
                                strokeShape.setStrokeColor(i);
                                View strokeView = strokeEditor.findView(strokeItemId);
                                if (strokeView != null) {
                                    ShapeView strokeShapeView = (ShapeView) strokeView.findViewById(R.id.vwPhotoEditorShape);
                                    if (strokeShapeView != null) {
                                        strokeShapeView.setStrokeColor(i);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
