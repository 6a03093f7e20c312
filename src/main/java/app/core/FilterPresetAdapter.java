/*
 * Builds one cell per PhotoFilter constant, in declaration order, entirely in code. Each cell is
 * filled from the shared cache or, failing that, with the unfiltered source while a single
 * background thread draws the filtered copy. A finished draw is cached only if the source is still
 * the same object; the main-thread handler then rebinds that one position. The selection, the
 * cache and sourceBitmap are shared between binding on the main thread and the loader thread.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o.PhotoFilter;

/**
 * The preset looks of the filter sheet: one cell a {@link PhotoFilter}, showing the preview
 * picture with that look. The previews are drawn on {@link #loader} and kept in {@link #cache};
 * a tap selects the preset (NONE selects none) and hands its name, or null, to the callback.
 * It is also the preview adapter that the sheet's loaded picture reaches ({@link DispatchTask3}
 * kind 26 sets {@link #sourceBitmap}, clears the cache and refreshes).
 */
public class FilterPresetAdapter extends RecyclerView.Adapter<FilterPresetAdapter.PresetHolder> {

    /** One preset cell: the preview above the label. */
    public static final class PresetHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;

        public PresetHolder(LinearLayout cell, ImageView image, TextView label) {
            super(cell);
            this.image = image;
            this.label = label;
        }
    }

    /** Draws the previews off the main thread. */
    public final ExecutorService loader = Executors.newSingleThreadExecutor();

    /** The previews drawn so far, by preset name. */
    public final Map<String, Bitmap> cache = new ConcurrentHashMap<>();

    /** The picture that the previews are drawn from. */
    public Bitmap sourceBitmap;

    /** The name of the selected preset, or null for none. */
    public String selected;

    /**
     * Receives the chosen preset name, or null for NONE; it may itself be null, and then select
     * only updates the cells.
     */
    public final ValueConsumer callback;

    /**
     * Carries rebinds from the loader thread back to the main thread, where RecyclerView adapter
     * notifications must run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FilterPresetAdapter(Bitmap sourceBitmap, String selected, ValueConsumer callback) {
        this.sourceBitmap = sourceBitmap;
        this.selected = selected;
        this.callback = callback;
    }

    /** Draws every preview again, from the current source picture. */
    public void refresh() {
        // Rebinds all cells, and each cell with no cached preview starts a new draw, so clearing
        // the cache first makes every preview be drawn again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One cell per PhotoFilter constant, NONE included.
        return PhotoFilter.values().length;
    }

    @Override
    public PresetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and turned into pixels: at density 2 the padding is 12 px and the
        // preview 128 px square.
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(6 * density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        int side = Math.round(64 * density);
        image.setLayoutParams(new LinearLayout.LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView label = new TextView(parent.getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setGravity(Gravity.CENTER);
        cell.addView(image);
        cell.addView(label);
        return new PresetHolder(cell, image, label);
    }

    @Override
    public void onBindViewHolder(PresetHolder holder, int position) {
        // Positions map straight to declaration order, so reordering PhotoFilter reorders the
        // cells.
        PhotoFilter filter = PhotoFilter.values()[position];
        // NONE is represented by null, which matches a selected value of null for no preset.
        String name = filter == PhotoFilter.NONE ? null : filter.name();
        holder.label.setText(filter.label);
        // Example: with selected null only the NONE cell is selected; with selected set to another
        // constant's name, only that constant's cell is.
        boolean isSelected = name == null ? selected == null : name.equals(selected);
        holder.itemView.setSelected(isSelected);
        // Unselected cells are dimmed to 70% opacity.
        holder.itemView.setAlpha(isSelected ? 1.0F : 0.7F);
        // The listener is set again on every bind, so a recycled cell always selects the preset it
        // now shows.
        holder.itemView.setOnClickListener(v -> select(name));
        // Cache keys use the constant name, so NONE's preview is cached under its name even though
        // tapping it selects null.
        Bitmap preview = cache.get(filter.name());
        // Until its preview is drawn, the cell shows the raw source picture, or no picture when
        // the source is null.
        holder.image.setImageBitmap(preview != null ? preview : sourceBitmap);
        // Skips drawing when a preview already exists, when there is no source, or when the loader
        // was shut down, since execute on a shut-down executor is rejected.
        if (preview == null && sourceBitmap != null && !loader.isShutdown()) {
            // Captures the current source so that the finished draw can tell whether sourceBitmap
            // was replaced meanwhile.
            Bitmap source = sourceBitmap;
            loader.execute(() -> {
                Bitmap drawn = drawPreview(source, filter);
                // A preview of a picture that was replaced meanwhile is dropped.
                if (source == sourceBitmap) {
                    cache.put(filter.name(), drawn);
                    // Only the cell at the captured position is rebound; it then finds the cached
                    // preview and starts no further draw.
                    mainHandler.post(() -> notifyItemChanged(position));
                }
            });
        }
    }

    /** Selects the preset (null for none) and tells the callback. */
    public void select(String name) {
        // The new selection is stored before the rebind, so every cell recomputes its selected
        // state against it.
        selected = name;
        notifyDataSetChanged();
        if (callback != null) {
            callback.accept(name);
        }
    }

    /** The picture with the preset's colour matrix drawn over it. */
    public static Bitmap drawPreview(Bitmap source, PhotoFilter filter) {
        // The preview has the source's size and is ARGB_8888, so it keeps full colour and alpha;
        // the cell's CENTER_CROP scales it to 64 dp.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // FILTER_BITMAP_FLAG turns on bilinear filtering of the drawn bitmap.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter.matrix()));
        // Drawing at 0,0 with the colour filter on the paint maps every source pixel through the
        // preset's matrix into out.
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
