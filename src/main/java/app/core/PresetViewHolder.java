package app.core;

import android.view.View;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

/**
 * One row of an animation preset list: the preset's label and the frame that shows whether it is
 * selected.
 */
public final class PresetViewHolder extends RecyclerViewHolder {
    public final TextView title;
    public final View container;

    public PresetViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.preset_title);
        this.container = itemView;
    }
}
