/*
 * Reads the title and artist once, in the constructor. A fallback from the file name is set first,
 * and tags override it when the retriever can read them. Any failure keeps the fallback, and the
 * retriever is released in every case.
 */
package app.core;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Title and artist of an audio file, read from its tags; without a title tag the file name less
 * its extension stands in, and without an artist tag the artist is empty.
 */
public class AudioFileInfo {

    public final Context context;
    public final String path;
    public String title;
    public String artist;

    public AudioFileInfo(Context context, String path) {
        this.context = context;
        this.path = path;
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // song.mp3 gives song; dot > 0 keeps a name like .mp3 whole, and a name without a dot is
        // used as it is.
        title = dot > 0 ? name.substring(0, dot) : name;
        artist = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String tagTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String tagArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            if (tagTitle != null && !tagTitle.isEmpty()) {
                title = tagTitle;
            }
            // An empty artist tag is kept, unlike an empty title tag.
            if (tagArtist != null) {
                artist = tagArtist;
            }
        } catch (RuntimeException unreadable) {
            // Untagged or unreadable files keep the name-based title.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
    }
}
