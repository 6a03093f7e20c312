/*
 * The cell wires its own click once, in the constructor, and onColorPicked feeds the dialog's
 * result back into the adapter.
 */
package app.core;

import android.view.View;

/**
 * The first cell of the colour picker: tapping it opens the custom colour dialog
 * ({@link ClickDispatcher} action 5), whose colour is then picked like a palette colour.
 */
public final class AddColorHolder extends RecyclerViewHolder {
    public final ColorPickerAdapter adapter;

    public AddColorHolder(ColorPickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new ClickDispatcher(5, this));
    }

    /** Selects the custom colour and tells the picker's listener. */
    public void onColorPicked(int color) {
        // The adapter is updated before the listener runs, so the listener sees the new selection;
        // a null listener is skipped.
        adapter.setSelectedColor(color);
        if (adapter.listener != null) {
            adapter.listener.onColorSelected(color);
        }
    }
}
