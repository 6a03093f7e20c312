/*
 * Handles a click in one of two roles chosen by mode, and the four Object fields mean different
 * things in each role. Mode 0 applies a track choice to a player: it copies the current track
 * selection parameters, adds an override for the clicked track, re-enables that track type,
 * applies the result, reports the label to the adapter and closes the dialog. Any other mode
 * switches the drawing tools between eraser and brush. It swaps the two buttons' tints, then sets
 * up the editor's drawing view for the chosen tool.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class EditorClickListener2 implements View.OnClickListener {
    /**
     * In mode 0 this field holds the track item, eraserButton the track type, owner the adapter
     * and state the player; only the default mode treats the two button fields as buttons.
     */
    public final Object brushButton;
    public final Object eraserButton;
    public final Object owner;
    public final Object state;
    public final int mode;

    public EditorClickListener2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.owner = obj;
        this.state = obj2;
        this.eraserButton = obj3;
        this.brushButton = obj4;
    }

    public final void onClick(View v) {
        int eraserMode;
        int color;
        switch (this.mode) {
            case 0:
                RecyclerAdapter adapter = (RecyclerAdapter) this.owner;
                PlaybackPlayer player = (PlaybackPlayer) this.state;
                TrackGroupInfo trackType = (TrackGroupInfo) this.eraserButton;
                TrackItem track = (TrackItem) this.brushButton;
                PlayerBase base = (PlayerBase) player;
                // Without command 29 available, the click does nothing and the dialog stays open.
                if (base.isCommandAvailable(29)) {
                    PlayerHolder holder = (PlayerHolder) base;
                    // Starting from the current parameters keeps every other selection setting;
                    // only the override and the disabled flag below change.
                    TrackSelectionParamsBuilder buildUpon = new TrackSelectionParamsBuilder((TrackSelectionParams) holder.getTrackSelectionParameters());
                    buildUpon.addOverride(new TrackOverride(trackType, Collectors.listOf(track.trackIndex)));
                    // Clears the disabled flag for the group's track type, so the override also
                    // takes effect when that type had been turned off.
                    buildUpon.setTrackTypeDisabled(track.group.mediaGroup.type, false);
                    holder.setTrackSelectionParameters(buildUpon.build());
                    adapter.onTrackSelected(track.label);
                    ((TrackDialogHost) adapter.host).dialog.dismiss();
                    return;
                }
                return;
            default:
                DrawToolsSheet sheet = (DrawToolsSheet) this.owner;
                View view = (View) this.state;
                ImageView eraser = (ImageButton) this.eraserButton;
                ImageView brush = (ImageButton) this.brushButton;
                // Only the eraser button's id selects eraser mode; a click from any other view
                // selects the brush.
                if (v.getId() == R.id.btnEraserMode) {
                    eraserMode = 1;
                } else {
                    eraserMode = 0;
                }
                // The two tints mirror each other: in eraser mode the eraser gets tool_label and
                // the brush accent_green, and in brush mode the colors are reversed.
                if (eraserMode != 0) {
                    color = view.getContext().getColor(R.color.tool_label);
                } else {
                    color = view.getContext().getColor(R.color.accent_green);
                }
                eraser.setColorFilter(color);
                if (eraserMode != 0) {
                    color = view.getContext().getColor(R.color.accent_green);
                } else {
                    color = view.getContext().getColor(R.color.tool_label);
                }
                brush.setColorFilter(color);
                EditStatusActivity activity = sheet.activity;
                // A missing activity, session, editor or drawing view ends the click after the
                // tints are set, leaving the drawing mode unchanged.
                if (!(activity == null || activity.editorSession == null)) {
                    PhotoEditor photoEditor = activity.editorSession.photoEditor;
                    if (photoEditor != null) {
                        DrawingView drawingView = photoEditor.brushView;
                        if (eraserMode != 0) {
                            if (drawingView != null) {
                                // Eraser mode is set field by field: drawing is turned on, the
                                // stroke width comes from eraserSize, and the brush paint gets the
                                // ERASER_MODE transfer mode.
                                drawingView.drawingMode = true;
                                drawingView.brushPaint.setStrokeWidth((float) drawingView.eraserSize);
                                drawingView.brushPaint.setXfermode(DrawingView.ERASER_MODE);
                                return;
                            }
                            return;
                        } else if (drawingView != null) {
                            drawingView.setBrushDrawingMode(true);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
