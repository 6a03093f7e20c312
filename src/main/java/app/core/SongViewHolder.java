/*
 * Binds one song row and owns its preview playback: the row's MediaPlayer, a playing flag and a
 * progress task posted on a main-thread Handler. onClick stops any preview before handing the song
 * to SelectAudioActivity, so the player is released before the screen returns its result.
 * stopPlayback is the one teardown path: it removes pending progress updates, stops and releases
 * the player, and resets the button and the bar. Called when no player exists, it only resets the
 * icon and the bar.
 */
package app.core;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SelectAudioActivity;

/**
 * One row of the song list: title, artist, details and art of a song, with a play button that
 * previews it and a progress bar. A tap on the row picks the song for the host screen.
 */
public final class SongViewHolder extends RecyclerViewHolder implements View.OnClickListener {
    public final AudioListFragment fragment;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailsView;
    public final ImageView artView;
    public final ImageButton playButton;
    public final ProgressBar progressBar;
    /**
     * The handler is bound to the main looper so posted progress updates run on the UI thread,
     * where the views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Moves the progress bar while the preview plays (DispatchTask kind 17). */
    public final DispatchTask progressTask = new DispatchTask(17, this);
    /**
     * Null until a song is bound; onClick ignores taps until then.
     */
    public AudioItem audioItem;
    public MediaPlayer mediaPlayer;
    public boolean playing;

    public SongViewHolder(AudioListFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.titleView = itemView.findViewById(R.id.song_title);
        this.subtitleView = itemView.findViewById(R.id.song_subtitle);
        this.detailsView = itemView.findViewById(R.id.song_details);
        this.artView = itemView.findViewById(R.id.song_art);
        this.playButton = itemView.findViewById(R.id.song_play_button);
        this.progressBar = itemView.findViewById(R.id.song_progress);
        // The holder itself is the row's click listener.
        itemView.setOnClickListener(this);
    }

    /** Picks this row's song: the host screen returns it to its caller. */
    @Override
    public void onClick(View view) {
        // A tap does nothing when no song is bound or when the host is not SelectAudioActivity.
        if (audioItem != null && fragment.getActivity() instanceof SelectAudioActivity) {
            stopPlayback();
            ((SelectAudioActivity) fragment.getActivity()).returnSelectedAudio(audioItem);
        }
    }

    /** Stops and releases the preview player, and resets the play icon and progress. */
    public void stopPlayback() {
        // The task is removed first, so a queued update cannot touch the player after it is
        // released below.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException for a player in an error state;
                // catching it still lets release run.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // A player in an error state is released all the same.
            }
            mediaPlayer.release();
            // Cleared so the next stopPlayback skips the player, and a new preview needs a new
            // player.
            mediaPlayer = null;
        }
        playing = false;
        playButton.setImageResource(R.drawable.play_icon_with_background);
        // A progress of 0 together with the play icon marks the row as idle.
        progressBar.setProgress(0);
    }
}
