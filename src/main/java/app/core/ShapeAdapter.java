/*
 * Lists every shape kind as a text cell and marks the cell at selectedIndex with the accent
 * colour. Each bind attaches a fresh click listener that holds the adapter, the holder and the
 * kind.
 */
package app.core;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

/**
 * The shapes to pick from, one cell a {@link ShapeDTO.ShapeKind}. A tap ({@link ClickListener2}
 * kind 13) selects the cell; selectedIndex is -1 while nothing is selected.
 */
public final class ShapeAdapter extends RecyclerView.Adapter<ShapeViewHolder> {
    public final ShapeDTO.ShapeKind[] shapes = ShapeDTO.ShapeKind.values();
    /**
     * -1 matches no position, so every cell binds transparent until a selection is made.
     */
    public int selectedIndex = -1;

    @Override
    public int getItemCount() {
        return shapes.length;
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are plain text views made in code; no layout is inflated.
        return new ShapeViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, int position) {
        ShapeDTO.ShapeKind kind = shapes[position];
        ((TextView) holder.itemView).setText(kind.name());
        // The selected cell is shaded with the accent colour.
        holder.itemView.setSelected(position == selectedIndex);
        // Both the selected state and the colour are set on every bind, so a recycled cell loses
        // any old highlight.
        holder.itemView.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new ClickListener2(this, holder, kind));
    }
}
