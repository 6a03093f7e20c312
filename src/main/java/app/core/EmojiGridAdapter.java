/*
 * Feeds the emoji picker's RecyclerView from the fragment's filtered list, which the adapter
 * shares by reference rather than copying. Each row's flag picks its view type: true gives a small
 * padded header, false a large centered emoji cell. Every cell's tap goes through one EmojiAdapter
 * built from the same fragment. Views are plain TextViews made in code, and binding only sets
 * their text, so after the fragment edits its list it must notify this adapter (refreshItem for
 * one row) for the grid to redraw.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * The picker that owns the row list and that the shared cell adapter is built from.
     */
    public final EmojiPickerFragment fragment;

    /** The adapter handle that the emoji cells report their taps through. */
    public final EmojiAdapter cellAdapter;

    /** The rows shown: the picker's filtered list. */
    public final ArrayList<FlagLabel> items;

    /** The side of an emoji cell in pixels, which emoji bitmaps are drawn at. */
    public final int cellSize = (int) (48 * Resources.getSystem().getDisplayMetrics().density);

    /** The main thread's handler, which drawn emoji bitmaps are handed back on. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The emoji bitmaps drawn so far, by emoji text. */
    public final Map<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * The list reference is read from the fragment once; if the fragment later assigns a new list
     * object to filteredEmojis, this adapter keeps showing the old one.
     */
    public EmojiGridAdapter(EmojiPickerFragment fragment) {
        this.fragment = fragment;
        this.cellAdapter = new EmojiAdapter(fragment);
        this.items = fragment.filteredEmojis;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes as soon as the fragment edits the list,
        // before any notify call.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a header and 0 an emoji; onCreateViewHolder and EmojiSpanSizeLookup both
        // read this same flag.
        return items.get(position).enabled ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // Full width with wrapped height; RecyclerView.LayoutParams is used because the view is
        // attached straight to the grid.
        label.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header: 14sp text with fixed pixel padding (24 left and right, 16 top, 8 bottom), not
        // scaled by screen density.
        if (viewType == 1) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(24, 16, 24, 8);
            return new HeaderHolder(label);
        }
        // Emoji cell: 28sp text centered in its span, with 12px of padding above and below.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 12, 0, 12);
        // Every emoji holder gets the same cellAdapter, and its tap is reported through it.
        return new EmojiHolder(cellAdapter, label);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).message);
    }

    /** Binds the row at the position again, once its emoji bitmap is drawn. */
    public void refreshItem(int position) {
        // Rebinds that position, so onBindViewHolder sets the row's text again from the shared
        // list.
        notifyItemChanged(position);
    }
}
