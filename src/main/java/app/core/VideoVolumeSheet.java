/*
 * Fills the base bottom sheet with a title, the volume layout and a confirm button. It takes its
 * listener from the context it is attached to when that context implements VideoVolumeListener.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.brarolor.audiostatusmaker.R;

/**
 * Sheet for the volume of the background video, in percent. Its confirm button
 * ({@link ClickListener2} kind 18) applies the volume, marks the sheet applied and closes it.
 */
public class VideoVolumeSheet extends BaseBottomSheetFragment {
    public VideoVolumeListener listener;
    public boolean applied;

    @Override
    public final String getTitle() {
        return getString(R.string.video_volume_bottomsheet_title);
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        // attachToRoot is false: container only supplies layout parameters, and the view is
        // returned rather than added.
        return inflater.inflate(R.layout.video_volume_bottomsheet, container, false);
    }

    @Override
    public final void bindContent(View view) {
        ImageButton confirmButton = view.findViewById(R.id.confirmButton);
        // The whole content view goes to the click handler along with the sheet.
        confirmButton.setOnClickListener(new ClickListener2(this, 18, view));
    }

    @Override
    public final void bindActions(View view) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener unchanged, which is null on
        // first attach.
        if (context instanceof VideoVolumeListener) {
            listener = (VideoVolumeListener) context;
        }
    }

    public void dismissSheet() {
        dismiss();
    }
}
