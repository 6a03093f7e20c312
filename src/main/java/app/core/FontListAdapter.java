/*
 * One adapter with two modes, chosen by constructor. In font mode picker is set and items starts
 * empty; in share mode shareListener is set and items holds every platform constant. Rows are
 * plain TextViews made in code. Binding picks the mode for each item by its type, and taps go back
 * either to the picker's callback or to the share listener.
 */
package app.core;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import o.SocialMediaAdapter;

/**
 * A list of one-line rows: the fonts of the font picker, each drawn in its own typeface, or the
 * apps of the sharing screen, a tap on one sharing the status there. current is the load state
 * of the list; an error state shows as a last row.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.RowHolder> {
    public final ArrayList items = new ArrayList();
    public final ItemRangeNotifier updates = new ItemRangeNotifier(this);
    public Object current;
    public final FontPickerDialogFragment picker;
    public final IntListener shareListener;

    public FontListAdapter(FontPickerDialogFragment picker) {
        this.picker = picker;
        this.shareListener = null;
    }

    public FontListAdapter(IntListener activity, boolean unused) {
        this.picker = null;
        this.shareListener = activity;
        // Fills items with every platform constant in declaration order, so row i shows
        // Platform.values()[i].
        items.addAll(Arrays.asList(SocialMediaAdapter.Platform.values()));
    }

    /** Whether the load state shows as a row of its own: a failed load does. */
    public static boolean isLoadedState(FlagBase state) {
        // Every other state, null included, gives false.
        return state instanceof ErrorLoadState;
    }

    /** The code of the platform (1 WhatsApp ... 6 other) that the share calls take. */
    public static int platformCode(SocialMediaAdapter.Platform platform) {
        // Tries codes 1 to 6 against the platform's enum name. The first match wins, and 0 means
        // none matched.
        for (int code = 1; code <= 6; code++) {
            if (ViewUtils.platformName(code).equals(platform.name())) {
                return code;
            }
        }
        return 0;
    }

    /** Redraws the row at the position. */
    public void refresh(int position) {
        notifyItemChanged(position);
    }

    /** Redraws every row, after the items were replaced. */
    public void notifyItemsChanged() {
        // Rebinds every row at once, with no per-item change animation.
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16 dp in pixels, truncated: at a density of 2.75 that is 44 px on each side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        // The sharing screen's apps sit side by side, so each row there is only as wide as its label.
        int width = shareListener != null ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(16);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int position) {
        // Text, typeface and click listener are all set again on every bind, because a recycled
        // row still holds those of the item it showed before.
        Object item = items.get(position);
        if (item instanceof FontInfo) {
            FontInfo font = (FontInfo) item;
            holder.label.setText(font.name);
            // A null typeface falls back to Typeface.DEFAULT, so the row never keeps the typeface
            // of the font last bound to this view.
            holder.label.setTypeface(font.typeface != null ? font.typeface : Typeface.DEFAULT);
            // A tap hands the font to the picker's host and closes the picker.
            holder.label.setOnClickListener(view -> {
                // picker.callback may be unset; the picker is dismissed either way.
                if (picker.callback != null) {
                    picker.callback.onFontSelected(font);
                }
                picker.dismiss();
            });
        } else {
            // Any item that is not a FontInfo is cast to Platform, so items must hold only these
            // two types.
            SocialMediaAdapter.Platform platform = (SocialMediaAdapter.Platform) item;
            holder.label.setText(platform.label);
            // The share calls take the platform's code, not its row.
            holder.label.setOnClickListener(view -> shareListener.accept(platformCode(platform)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row of the list. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public RowHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
