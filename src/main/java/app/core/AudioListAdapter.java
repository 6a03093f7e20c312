/*
 * Binds one row layout for either songs or groups. The kind, fixed at construction, decides how
 * each item is cast and what a tap does. The items list is the one passed in, not a copy, so the
 * list the caller holds is what the rows show.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

/**
 * The rows of a groups page. Kind 3 lists the songs of one group ({@link AudioItem}); a tap
 * picks the song. Any other kind lists the groups ({@link AudioGroup}); a tap opens the group.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int KIND_SONGS = 3;

    public final ArrayList items;
    public final AudioListListener listener;
    public final int kind;

    public AudioListAdapter(ArrayList items, AudioListListener listener, int kind) {
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_group_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Object item = items.get(position);
        TextView title = holder.itemView.findViewById(R.id.audio_group_title);
        TextView subtitle = holder.itemView.findViewById(R.id.audio_group_subtitle);
        // The kind must match the item types: kind 3 with an item that is not an AudioItem, or
        // another kind with an item that is not an AudioGroup, throws ClassCastException on bind.
        if (kind == KIND_SONGS) {
            AudioItem song = (AudioItem) item;
            title.setText(song.title);
            subtitle.setText(song.subtitle);
            // ClickListener2 kind 15 returns the song from the screen.
            holder.itemView.setOnClickListener(new ClickListener2(this, 15, song));
        } else {
            AudioGroup group = (AudioGroup) item;
            title.setText(group.title);
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 1 song and 5 songs both read correctly.
            subtitle.setText(holder.itemView.getResources().getQuantityString(
                    R.plurals.audio_group_song_count, group.items.size(), group.items.size()));
            // ClickListener2 kind 3 opens the group in its page.
            holder.itemView.setOnClickListener(new ClickListener2(this, 3, group));
        }
    }
}
