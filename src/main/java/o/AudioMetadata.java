/*
 * Holds one audio item's details: title, artist and art path can change after construction, while
 * path, duration and album stay fixed. getArtBitmap resolves the picture in three steps: the
 * custom file, then the picture embedded in the audio, and last a square bitmap drawn from the
 * default drawable.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;

import androidx.core.content.ContextCompat;

import com.brarolor.audiostatusmaker.R;

/**
 * What the editor knows of its audio: the file, its duration in seconds, its title, artist
 * and album, and the art shown with it (a custom picture when the user chose one).
 */
public class AudioMetadata {
    private final String path;
    private final double duration;
    private String title;
    private String artist;
    private final String album;
    private String artPath;

    public AudioMetadata(String path, double duration, String title, String artist, String album, String artPath) {
        this.path = path;
        this.duration = duration;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.artPath = artPath;
    }

    public String getPath() {
        return path;
    }

    public double getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtPath() {
        return artPath;
    }

    public void setArtPath(String artPath) {
        this.artPath = artPath;
    }

    public boolean hasCustomArt() {
        // An empty path counts as no custom art, just like null.
        return artPath != null && !artPath.isEmpty();
    }

    /** The custom art, else the picture inside the audio file, else the app's default art. */
    public Bitmap getArtBitmap(Context context) {
        if (hasCustomArt()) {
            // decodeFile returns null for a missing or unreadable file, and the code then falls
            // through to the embedded picture instead of failing.
            Bitmap custom = BitmapFactory.decodeFile(artPath);
            if (custom != null) {
                return custom;
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws a RuntimeException for a path it cannot open, and the catch
            // below turns that into the default art.
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                return BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (RuntimeException ignored) {
            // No readable picture in the file: the default art is used.
        } finally {
            try {
                // release runs in finally, so the retriever is freed on every path, including the
                // early return of the embedded picture.
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
        }
        // 96 dp in pixels, so on a density of 3.0 the fallback is 288 by 288.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        Bitmap fallback = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.default_audio_image_metadata);
        // If the drawable cannot be loaded, the new ARGB_8888 bitmap stays fully transparent but
        // is still returned.
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(fallback));
        }
        return fallback;
    }
}
