/*
 * Backs a list of AudioItem rows for AudioListFragment and exposes an ItemFilter over them. o
 * inflates a row into a SongViewHolder, and m fills it from items and resets any playback left
 * over from its previous item. t resets a recycled holder the same way. Both resets clear
 * fragment.loader when it still points at that holder.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

public final class SongListAdapter extends zm5 implements Filterable {
    public final AudioListFragment fragment;
    public       ArrayList         items = new ArrayList();
    public       ArrayList         originalItems = new ArrayList();
    public final ItemFilter        filter = new ItemFilter(this, 1);
    
    public SongListAdapter(final AudioListFragment fragment, final ArrayList items){
        this.fragment = fragment;
        // Both lists are separate copies of the argument, so later changes to items leave
        // originalItems and the caller's list unchanged.
        this.items = new ArrayList(items);
        this.originalItems = new ArrayList(items);
    }

    @Override
    public final int c() {
        // Reports 0 when items has been set to null.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final void m(final RecyclerViewHolder holder, final int position) {
        final SongViewHolder audioHolder = (SongViewHolder) holder;
        final AudioItem audio = (AudioItem) this.items.get(position);

        final ImageButton playButton = audioHolder.playButton;

        audioHolder.audioItem = audio;
        final SongViewHolder viewHolder = audioHolder;

        // Holders are reused, so playback, the play icon, progress and any pending progressTask
        // from the previous item are reset before the new item is shown.
        viewHolder.stopPlayback();
        final AudioListFragment fragment = viewHolder.fragment;
        if (fragment.loader == viewHolder) fragment.loader = null;

        viewHolder.titleView.setText(audio.title);
        viewHolder.subtitleView.setText(audio.subtitle);
        viewHolder.detailsView.setText(audio.getDetails());
        AlbumArtLoader.loadArt(audioHolder.artView, audio.artSource);
        viewHolder.playing = false;
        playButton.setImageResource(R.drawable.play_icon_with_background);
        viewHolder.progressBar.setProgress(0);
        viewHolder.handler.removeCallbacks(viewHolder.progressTask);

        // A new listener is attached on each bind, so the click refers to this holder.
        playButton.setOnClickListener(new ClickDispatcher(21, viewHolder));
    }

    @Override
    public final RecyclerViewHolder o(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater
                .from(this.fragment.N())
                    .inflate(R.layout.new_music_list_item, parent, false);

        return new SongViewHolder(this.fragment, view);
    }

    @Override
    public final void t(final RecyclerViewHolder holder) {
        final SongViewHolder audioHolder = (SongViewHolder) holder;
        // Repeats the reset done in m, so a recycled holder stops playing and no longer counts as
        // fragment.loader.
        audioHolder.stopPlayback();
        audioHolder.playing = false;
        audioHolder.playButton.setImageResource(R.drawable.play_icon_with_background);
        audioHolder.progressBar.setProgress(0);
        final AudioListFragment fragment = audioHolder.fragment;
        if(fragment.loader == audioHolder) fragment.loader = null;
    }
}
