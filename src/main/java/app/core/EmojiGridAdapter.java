package app.core;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The emoji picker's grid: section headers (rows whose flag is true) and emoji cells. Each emoji
 * cell is an {@link EmojiHolder}, whose tap records the emoji's use and adds it to the status.
 */
public final class EmojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section header. */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(TextView label) {
            super(label);
        }
    }

    public final EmojiPickerFragment fragment;

    /** The adapter handle that the emoji cells report their taps through. */
    public final EmojiAdapter cellAdapter;

    /** The rows shown: the picker's filtered list. */
    public final ArrayList<FlagLabel> items;

    public EmojiGridAdapter(EmojiPickerFragment fragment) {
        this.fragment = fragment;
        this.cellAdapter = new EmojiAdapter(fragment);
        this.items = fragment.filteredEmojis;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).enabled ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 1) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(24, 16, 24, 8);
            return new HeaderHolder(label);
        }
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 12, 0, 12);
        return new EmojiHolder(cellAdapter, label);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).message);
    }
}
