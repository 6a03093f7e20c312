/*
 * Shows the editor's tools in a RecyclerView and routes each tap, long tap and switch change to a
 * single ToolActionListener. The constructor fixes the tool order once, from ToolType and the
 * watermark position. The disabled set can change later through setToolDisabled, which rebinds
 * only that row. Binding reads both the order and the disabled set, and the click lambdas read the
 * disabled set again at tap time, so a tool disabled after binding still reports as disabled.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The editor's tool bar. A tap picks a tool (the audio tool opens its menu), a long tap asks for
 * help on it, a disabled tool says why it is off; the watermark tool carries a switch and sits
 * first or last, as the configuration says.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolHolder> {

    /** Where the watermark tool sits in the bar. */
    public enum WatermarkPosition {
        WATERMARK_START,
        WATERMARK_END
    }

    /** Told what the user does with a tool. */
    public interface ToolActionListener {
        void onToolSelected(View view, ToolType toolType);

        void onToolLongClick(View view, ToolType tool);

        void onToolMenuRequested(ToolType toolType, View view);

        void onDisabledToolClick(ToolType toolType);

        void onToolSwitchBound(ToolType toolType, CompoundButton switchy);

        void onToolSwitchChanged(ToolType toolType, CompoundButton switchy, boolean isChecked);
    }

    private final ToolActionListener listener;
    private final WatermarkPosition watermarkPosition;
    private final List<ToolType> tools = new ArrayList<>();
    /**
     * An EnumSet, so adding or removing the same tool twice has no further effect.
     */
    private final Set<ToolType> disabled = EnumSet.noneOf(ToolType.class);

    public ToolsAdapter(ToolActionListener listener, WatermarkPosition watermarkPosition) {
        this.listener = listener;
        this.watermarkPosition = watermarkPosition;
        // Example: with WATERMARK_START the list is WATERMARK, AUDIO, TEXT, …, ERASER. With
        // WATERMARK_END, or with null, it is AUDIO … ERASER, WATERMARK, since only START is
        // tested.
        if (watermarkPosition == WatermarkPosition.WATERMARK_START) {
            tools.add(ToolType.WATERMARK);
        }
        for (ToolType type : ToolType.values()) {
            if (type != ToolType.WATERMARK) {
                tools.add(type);
            }
        }
        if (watermarkPosition != WatermarkPosition.WATERMARK_START) {
            tools.add(ToolType.WATERMARK);
        }
    }

    public WatermarkPosition getWatermarkPosition() {
        return watermarkPosition;
    }

    public int getToolPosition(ToolType type) {
        // Returns -1 for a tool not in the list; the constructor adds every ToolType, so this
        // happens only for null.
        return tools.indexOf(type);
    }

    public void setToolDisabled(ToolType type, boolean isDisabled) {
        if (isDisabled) {
            disabled.add(type);
        } else {
            disabled.remove(type);
        }
        // Only the row whose state changed is rebound, which redraws its alpha; a tool with no
        // position skips the notify.
        int position = getToolPosition(type);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        ToolType type = tools.get(position);
        boolean off = disabled.contains(type);
        holder.title.setText(type.label);
        // Disabled tools are dimmed but still get a click listener, so a tap on them reaches
        // onDisabledToolClick.
        holder.itemView.setAlpha(off ? 0.4f : 1f);
        holder.itemView.setOnClickListener(view -> {
            // The set is read again at tap time instead of using off, so the tap follows the
            // latest state even before the row is rebound.
            if (disabled.contains(type)) {
                listener.onDisabledToolClick(type);
            } else if (type == ToolType.AUDIO) {
                listener.onToolMenuRequested(type, view);
            } else {
                listener.onToolSelected(view, type);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            listener.onToolLongClick(view, type);
            return true;
        });
        // A recycled holder may still carry the previous row's change listener; clearing it first
        // keeps the state set during binding from being reported, possibly under the wrong tool.
        holder.toolSwitch.setOnCheckedChangeListener(null);
        if (type == ToolType.WATERMARK) {
            holder.toolSwitch.setVisibility(View.VISIBLE);
            // The listener sets up the switch before the change listener is attached, so whatever
            // it sets here is not reported as a change.
            listener.onToolSwitchBound(type, holder.toolSwitch);
            holder.toolSwitch.setOnCheckedChangeListener(
                    (button, isChecked) -> listener.onToolSwitchChanged(type, button, isChecked));
        } else {
            holder.toolSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    /** One tool of the bar. */
    public static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final CompoundButton toolSwitch;

        ToolHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            title = itemView.findViewById(R.id.txtTool);
            toolSwitch = itemView.findViewById(R.id.switchTool);
        }
    }
}
