/*
 * Bottom sheet for choosing playback speed: it inflates the speed layout, starts the slider at the
 * arg_speed value (100 when absent), and wires the confirm button and slider to shared listener
 * classes. It must attach to a host implementing SpeedBottomSheetListener, and on dismissal it
 * reapplies the repository's saved speed to the host's media player unless skipSpeedApply was set.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.material.slider.Slider;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public class SpeedBottomSheet extends BaseBottomSheetFragment {

    public SpeedBottomSheetListener listener;
    /**
     * When true, the next dismissal leaves the player's speed unchanged; onDismiss resets it to
     * false after every dismissal.
     */
    public boolean skipSpeedApply = false;

    @Override public final View createContent(LayoutInflater inflater, FrameLayout parent) {
        return inflater.inflate(R.layout.speed_bottomsheet, parent, false);
    }

    @Override public final String getTitle() {
        return getString(R.string.speed_bottomsheet_title);
    }

    @Override public final void bindContent(View v) {
        ImageButton confirmButton = v.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new ClickListener2(this, 0, v));
    }

    @Override public final void bindActions(View v) {
        float speed = K.getFloat("arg_speed", 100);
        Slider slider = v.findViewById(R.id.speedSlider);
        slider.setValue(speed);
        slider.addOnChangeListener(new SheetSliderListener(this, 2));
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SpeedBottomSheetListener) {
            listener = (SpeedBottomSheetListener) context;
        } else {
            // A host without the interface fails at attach time, not later on dismissal.
            throw new RuntimeException(
                    context.toString() + " must implement SpeedBottomSheetListener");
        }
    }

    @Override public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!skipSpeedApply) {
            SpeedBottomSheetListener sheetListener = listener;
            if (sheetListener != null) {
                // The listener must be an EditStatusActivity, because its player and view model
                // are read directly.
                EditStatusActivity editorInstance = (EditStatusActivity) sheetListener;
                MediaPlayer mediaPlayer = editorInstance.mediaPlayer;
                // Speed is applied only when settings exist and the player is playing at that
                // moment; otherwise nothing changes.
                if (editorInstance.viewModel.repository.audioState.getSettings() != null && 
                        mediaPlayer != null && mediaPlayer.isPlaying()) {
                    PlaybackParams params = new PlaybackParams();
                    params.setSpeed(editorInstance.viewModel.repository.audioState.getSettings().speed);
                    editorInstance.mediaPlayer.setPlaybackParams(params);
                }
            }
        }
        skipSpeedApply = false;
    }
}
