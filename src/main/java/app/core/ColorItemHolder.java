/*
 * Finds a palette cell's views once and wires its tap to the adapter: the tapped position picks a
 * colour from the adapter's list, the adapter records it as selected, and the listener, if there
 * is one, is told.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.R;

/**
 * A palette cell of the colour picker: the colour swatch and the mark shown while it is selected.
 * Tapping it selects its colour and tells the picker's listener.
 */
public final class ColorItemHolder extends RecyclerViewHolder {
    public final ColorPickerAdapter adapter;
    public final View colorView;
    public final View selectedIndicator;

    public ColorItemHolder(ColorPickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.colorView = itemView.findViewById(R.id.color_picker_view);
        this.selectedIndicator = itemView.findViewById(R.id.color_picker_selected);
        // The position is read on each tap, not when the holder is made, so a recycled holder
        // reports its current cell.
        itemView.setOnClickListener(v -> onClicked());
    }

    /** Position 0 is the add tile, so the colour of this cell is at position - 1. */
    public void onClicked() {
        int position = getAdapterPosition();
        // Also filters -1, which getAdapterPosition returns while the holder has no position.
        if (position < 1) {
            return;
        }
        int color = (int) adapter.colors.get(position - 1);
        // Selection is updated before the listener runs, so the listener already sees the new
        // colour as selected.
        adapter.setSelectedColor(color);
        if (adapter.listener != null) {
            adapter.listener.onColorSelected(color);
        }
    }
}
