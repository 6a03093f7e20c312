/*
 * Lists every PhotoFilter value as a square text tile in a RecyclerView; a tap sends that filter
 * to the listener, which applies it. The array is taken once from values(), so tiles follow the
 * enum's declaration order and the item count never changes.
 */
package o;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.editor.ImageOptionsFragment;

/**
 * The filter panel: one entry a filter; a tap applies it to the background picture.
 */
public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.FilterHolder> {
    private final ImageOptionsFragment.ImageSelectListener listener;
    private final PhotoFilter[] filters = PhotoFilter.values();

    public EffectListAdapter(ImageOptionsFragment.ImageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 72 dp squares, e.g. 216 px at density 3.0.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        PhotoFilter filter = filters[position];
        holder.label.setText(filter.label);
        // The click listener is set again on every bind, so a recycled tile always reports the
        // filter of its current position.
        holder.label.setOnClickListener(view -> listener.onFilterSelected(filter));
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    /** One filter of the panel. */
    public static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView label;

        FilterHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
