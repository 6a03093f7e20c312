/*
 * Bottom sheet holding a volume slider and a confirm button, whose value changes and clicks go to
 * ValueChangeListener and ClickListener2. The host activity must implement Marker6. When the sheet
 * is dismissed without restoreSuppressed set, the media player is put back to the volume stored on
 * the current crop.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.material.slider.Slider;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public class VolumeBottomSheet extends BaseBottomSheetFragment {

    public Marker6 listener;
    /**
     * Skips the volume restore for one dismissal only; onDismiss clears it every time.
     */
    public boolean restoreSuppressed = false;

    @Override
    public final String getTitle() {
        return getString(R.string.volume_bottomsheet_title);
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        return inflater.inflate(R.layout.volume_bottomsheet, container, false);
    }

    @Override
    public final void bindContent(View view) {
        ImageButton confirmButton = view.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new ClickListener2(this,1, view));
    }

    @Override
    public final void bindActions(View view) {
        // The slider starts at the value K.getFloat returns for "arg_volume", with 100 as the
        // fallback.
        float volumePercentage = K.getFloat("arg_volume",100.0F);

        Slider volumeSlider = view.findViewById(R.id.volumeSlider);
        volumeSlider.setValue(volumePercentage);
        volumeSlider.addOnChangeListener(
                new ValueChangeListener(
                        this,3
                )
        );
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Marker6) {
            listener = (Marker6) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement VolumeBottomSheetListener");
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!restoreSuppressed && listener != null) {
            // The listener is cast to EditStatusActivity, so a host that implements Marker6 but is
            // another class throws ClassCastException here.
            EditStatusActivity activity = (EditStatusActivity) listener;
            // Nothing is restored when there is no current crop or no media player.
            if (activity.editSession.itemDetail.crop.current() != null) {
                if (activity.mediaPlayer != null) {
                    float volume = activity.editSession.itemDetail.crop.current().volume;
                    activity.mediaPlayer.setVolume(volume, volume);
                }
            }
        }
        restoreSuppressed = false;
    }
}
