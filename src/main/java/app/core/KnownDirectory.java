/*
 * Binds a list of Unsplash photos to tiles in a RecyclerView. The item list is held as Object and
 * cast to an ArrayList whenever the count or an item is needed, so the adapter always reads the
 * list's current contents. Binding a tile picks a placeholder colour, loads the photo with Glide
 * and sets the credit line. It also attaches a tap handler that passes the photo to the fragment's
 * callbacks.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.bumptech.glide.Glide;
import com.keenencharles.unsplash.models.Photo;

import java.util.ArrayList;

/**
 * The photos of one Unsplash topic page: each tile shows the photo on its average colour until it
 * loads, with the photographer's name; a tap hands the photo to the picker.
 */
public final class KnownDirectory extends RecyclerView.Adapter<KnownDirectory.Holder> {
    /** The photos shown, an ArrayList that loads append to. */
    public final Object items;
    public final Context context;
    public final UnsplashTopicFragment fragment;

    public KnownDirectory(ArrayList<Photo> items, Context context, UnsplashTopicFragment fragment) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return ((ArrayList<?>) items).size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the tile itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unsplash_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Photo photo = (Photo) ((ArrayList<?>) items).get(position);
        // Dark grey stays when the photo has no colour or its colour cannot be parsed.
        int placeholder = Color.DKGRAY;
        if (photo.getColor() != null) {
            try {
                placeholder = Color.parseColor(photo.getColor());
            } catch (IllegalArgumentException badColor) {
                // An unreadable colour keeps the grey placeholder.
            }
        }
        // Prefers the small image URL and falls back to the raw one; with no URLs at all, the load
        // gets null.
        String url = photo.getUrls() != null
                ? (photo.getUrls().getSmall() != null ? photo.getUrls().getSmall() : photo.getUrls().getRaw()) : null;
        Glide.with(holder.image).load(url).placeholder(new ColorDrawable(placeholder)).into(holder.image);
        // Always sets the text, even to empty, so a recycled tile never keeps the previous
        // photographer's name.
        holder.credit.setText(photo.getUser() != null ? photo.getUser().getName() : "");
        // Set on every bind, so a recycled tile reports the photo now at its position.
        holder.itemView.setOnClickListener(v -> {
            // The callbacks are read at tap time; when none are attached, the tap does nothing.
            if (fragment.callbacks != null) {
                fragment.callbacks.onPhotoSelected(photo);
            }
        });
    }

    /** The views of one photo tile. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView credit;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.unsplashPhoto);
            credit = itemView.findViewById(R.id.unsplashCredit);
        }
    }
}
