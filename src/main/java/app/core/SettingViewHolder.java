/*
 * Finds a settings row's label view and check view once, when the holder is made, so binding does
 * not search the row again.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

/**
 * One row of a player settings list: its label and the check mark of the chosen value.
 */
public final class SettingViewHolder extends RecyclerViewHolder {
    public final TextView text;
    public final View checkIcon;

    public SettingViewHolder(View itemView) {
        super(itemView);
        this.text = itemView.findViewById(R.id.exo_text);
        this.checkIcon = itemView.findViewById(R.id.exo_check);
    }
}
