/*
 * Binds a list of Background items to square ImageViews built in code, with no layout file, and
 * sets a drawable only for DrawableBackground items. A tile is locked when its background is
 * premium and MyApplication.premiumUser is false. A locked tile is drawn at half alpha and sends
 * its tap to onPremiumBackgroundSelected instead of onBackgroundSelected. The list is kept by
 * reference, so changes to it appear only after the adapter is notified.
 */
package o;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.MyApplication;

import java.util.List;

/**
 * The background panel: one tile a background; for a free user a premium one is dimmed and asks
 * for premium.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

    /** Told which background the user tapped. */
    public interface BackgroundListener {
        void onBackgroundSelected(Background item);

        void onPremiumBackgroundSelected(Background item);
    }

    private final Context context;
    private final List<Background> backgrounds;
    private BackgroundListener listener;

    public BackgroundAdapter(Context context, List<Background> backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
    }

    public void setBackgroundListener(BackgroundListener listener) {
        this.listener = listener;
    }

    @Override
    public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // 64 dp in pixels, which is 192 on a density of 3.0; the margin on each side is a
        // sixteenth of that, 12 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 16, size / 16, size / 16, size / 16);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BackgroundHolder(view);
    }

    @Override
    public void onBindViewHolder(BackgroundHolder holder, int position) {
        Background background = backgrounds.get(position);
        if (background instanceof DrawableBackground) {
            holder.image.setImageResource(((DrawableBackground) background).getDrawableRes());
        }
        // The lock is computed at bind time and captured by the click lambda, so a change of
        // premiumUser shows only after the item is bound again.
        boolean locked = background.isPremium() && !MyApplication.premiumUser;
        holder.image.setAlpha(locked ? 0.5f : 1f);
        holder.image.setOnClickListener(view -> {
            // Taps made before setBackgroundListener is called are ignored.
            if (listener == null) {
                return;
            }
            if (locked) {
                listener.onPremiumBackgroundSelected(background);
            } else {
                listener.onBackgroundSelected(background);
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    /** One background tile. */
    public static class BackgroundHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BackgroundHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
