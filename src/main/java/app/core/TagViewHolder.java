/*
 * A list view holder for one Tenor tag tile. It looks up the name, image container and image views
 * once, and keeps the activity only through a weak reference for reporting taps.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.tenor.search.activity.TenorActivity;
import com.tenor.android.core.model.impl.Tag;

import java.lang.ref.WeakReference;

/**
 * A featured tag tile: its name over its preview image. A tap opens the search for the tag.
 */
public final class TagViewHolder extends ViewHolderBase {
    public final TextView nameView;
    public final View imageContainer;
    public final ImageView imageView;
    /** The screen told of taps, held weakly. */
    public final WeakReference<TagListener> listenerRef;
    /**
     * Null until a tag is bound to the holder.
     */
    public Tag tag;

    public TagViewHolder(View itemView, TenorActivity activity) {
        super(itemView, activity);
        // findViewById gives null if the inflated layout lacks the id.
        this.nameView = itemView.findViewById(R.id.tagName);
        this.imageContainer = itemView.findViewById(R.id.tagImageContainer);
        this.imageView = itemView.findViewById(R.id.tagImage);
        // The activity is assigned as a TagListener here; the weak reference lets it be collected
        // after it closes, and get() then returns null.
        this.listenerRef = new WeakReference<>(activity);
    }
}
