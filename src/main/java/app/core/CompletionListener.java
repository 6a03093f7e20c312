/*
 * Acts as the success and failure listener for the anonymous id and as the MediaPlayer completion
 * listener for previews, with variant selecting the action. The context constructor serves the id
 * variants and the target constructor serves the player variants.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The completion callbacks of the anonymous id and of the audio previews, by variant:
 * <ul>
 * <li>0: the stored anonymous id was read: a found id is kept as "restored", else a new one is
 * made;</li>
 * <li>1: reading the stored id failed: a new id is made;</li>
 * <li>2: the id was stored in the backup: it is marked as backed up;</li>
 * <li>media player variant 0: a song preview in the list ended;</li>
 * <li>media player variant 1: the waveform sheet's playback ended.</li>
 * </ul>
 */
public final class CompletionListener implements SuccessListener, FailureListener, MediaPlayer.OnCompletionListener {

    public final int variant;
    public final Context context;
    public final Object target;

    public CompletionListener(Context context, int variant) {
        this.context = context;
        this.variant = variant;
        this.target = null;
    }

    public CompletionListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.context = null;
    }

    @Override
    public void onSuccess(Object result) {
        if (variant == 0) {
            // The result may arrive as raw bytes or as a string; any other type leaves id null.
            String id = null;
            if (result instanceof byte[]) {
                // The bytes are decoded as UTF-8.
                id = new String((byte[]) result, StandardCharsets.UTF_8);
            } else if (result instanceof String) {
                id = (String) result;
            }
            // An empty id counts as missing and is replaced by a fresh random UUID.
            if (id != null && !id.isEmpty()) {
                AnalyticsHelper.storeAnonId(context, id, "restored");
            } else {
                AnalyticsHelper.storeAnonId(context, UUID.randomUUID().toString(), "new");
            }
        } else if (variant == 2) {
            context.getSharedPreferences("com.example.audiostatusmaker.identity", 0).edit()
                    .putBoolean("anon_id_backed_up", true).apply();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Every failure, in any variant, is logged and then followed by a new random id.
        AnalyticsHelper.logError(exception);
        AnalyticsHelper.storeAnonId(context, UUID.randomUUID().toString(), "new");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Variant 0 casts target to SongViewHolder; every other variant casts it to
        // WaveformBottomSheet.
        if (variant == 0) {
            ((SongViewHolder) target).stopPlayback();
        } else {
            ((WaveformBottomSheet) target).pausePlayback();
        }
    }
}
