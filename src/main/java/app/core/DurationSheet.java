package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.brarolor.audiostatusmaker.R;

/**
 * Sheet for the status duration: a toggle for a duration of its own and a slider for its seconds.
 * Its confirm button ({@link ClickListener2} kind 7) stores them on the project and closes it.
 */
public class DurationSheet extends BaseBottomSheetFragment {
    public DurationListener listener;
    public CompoundButton durationToggle;

    @Override
    public final String getTitle() {
        return getString(R.string.duration_bottomsheet_title);
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        return inflater.inflate(R.layout.duration_bottomsheet, container, false);
    }

    @Override
    public final void bindContent(View view) {
        ImageButton confirmButton = view.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new ClickListener2(this, 7, view));
    }

    @Override
    public final void bindActions(View view) {
        durationToggle = view.findViewById(R.id.durationToggle);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DurationListener) {
            listener = (DurationListener) context;
        }
    }

    public void dismissSheet() {
        dismiss();
    }
}
