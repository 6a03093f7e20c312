/*
 * Lists every Platform constant in declaration order, each as a padded TextView built in code, and
 * forwards a tap to the SocialListener given at construction. The adapter position indexes
 * straight into the platforms array, so adding a constant adds a row.
 */
package o;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The share sheet's list of apps to share the status with.
 */
public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.PlatformHolder> {

    /** Where the status can be shared. */
    public enum Platform {
        WHATSAPP("WhatsApp"),
        FACEBOOK("Facebook"),
        SNAPCHAT("Snapchat"),
        INSTAGRAM("Instagram"),
        OTHER("Other apps");

        public final String label;

        Platform(String label) {
            this.label = label;
        }
    }

    /** Told where the user wants to share. */
    public interface SocialListener {
        void onPlatformSelected(Platform medium);
    }

    private final SocialListener listener;
    /**
     * values() returns a copy, taken once here. Positions 0 to 4 map to WhatsApp through Other
     * apps.
     */
    private final Platform[] platforms = Platform.values();

    public SocialMediaAdapter(SocialListener listener) {
        this.listener = listener;
    }

    @Override
    public PlatformHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // The unit is sp, the default for this overload.
        view.setTextSize(16);
        return new PlatformHolder(view);
    }

    @Override
    public void onBindViewHolder(PlatformHolder holder, int position) {
        Platform platform = platforms[position];
        holder.label.setText(platform.label);
        // Set again on every bind, so a recycled row reports the platform it now shows rather than
        // the one it showed before.
        holder.label.setOnClickListener(view -> listener.onPlatformSelected(platform));
    }

    @Override
    public int getItemCount() {
        return platforms.length;
    }

    /** One app of the list. */
    public static class PlatformHolder extends RecyclerView.ViewHolder {
        final TextView label;

        PlatformHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
