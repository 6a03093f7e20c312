/*
 * Parcelable model of one audio clip. It holds title, artist, edit and original file paths, a
 * duration in seconds, volume and speed (both 1.0 by default), a trim start and an optional art
 * path. writeToParcel and the Parcel constructor use one field order, and a copy constructor
 * duplicates every field. The two duration formatters divide duration by speed to give playback
 * length as m:ss, or as h:mm:ss once an hour is reached.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class AudioClip implements Parcelable {
    private String title;
    private String artist;
    private String editFilePath;
    private String originalAudioFilePath;
    /**
     * Seconds: both formatters split it with % 60 and / 3600.
     */
    private double duration;
    private String customAudioArtPath;
    private double trimStartSeconds;

    /**
     * Package-private, and 1.0 after the primary constructor. getDisplayDuration checks it in
     * truncated mode before applying speed.
     */
    float volume;
    /**
     * Divides duration in both formatters; values that are not positive are treated as 1.0.
     */
    float speed;

    public AudioClip(String title, String artist, String editFilePath,
                     String originalAudioFilePath, double duration) {
        // Trim starts at zero and customAudioArtPath stays null until it is set.
        this.trimStartSeconds = 0.0d;
        this.title = title;
        this.artist = artist;
        this.editFilePath = editFilePath;
        this.originalAudioFilePath = originalAudioFilePath;
        this.duration = duration;
        this.volume = 1.0f;
        this.speed = 1.0f;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final String getEditFilePath() {
        return this.editFilePath;
    }

    public final String getOriginalAudioFilePath() {
        return this.originalAudioFilePath;
    }

    public final double getTrimStartSeconds() {
        return this.trimStartSeconds;
    }

    public final String getCustomAudioArtPath() {
        return this.customAudioArtPath;
    }

    public final float getVolume() {
        return this.volume;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final double getDuration() {
        return this.duration;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<AudioClip> CREATOR =
            new ParcelCreator2(3);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in the Parcel constructor, field for
        // field, or values land in the wrong fields.
        parcel.writeString(this.title);
        parcel.writeString(this.artist);
        parcel.writeString(this.editFilePath);
        parcel.writeString(this.originalAudioFilePath);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.customAudioArtPath);
        parcel.writeFloat(this.volume);
        parcel.writeFloat(this.speed);
        parcel.writeDouble(this.trimStartSeconds);
    }

    public final String getFormattedDuration() {
        try {
            float f = this.speed;
            // The negated test also catches NaN, so zero, negative or NaN speed all fall back to
            // 1.0 and division by zero is avoided.
            if (!(f > 0.0f)) {
                f = 1.0f;
            }
            // For example, duration 150.0 at speed 2.0 gives 75 s, shown as "1:15". Duration
            // 3725.0 at speed 1.0 gives "1:02:05".
            long totalSeconds = (long) (this.duration / f);
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            long hours = totalSeconds / 3600;
            if (hours > 0) {
                return String.format("%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
            }
            return String.format("%d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
        } catch (Exception ignored) {
            return "0:00";
        }
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    public final void setCustomAudioArtPath(String customAudioArtPath) {
        this.customAudioArtPath = customAudioArtPath;
    }

    public final void setEditFilePath(String editFilePath) {
        this.editFilePath = editFilePath;
    }

    public final void setOriginalAudioFilePath(String originalAudioFilePath) {
        this.originalAudioFilePath = originalAudioFilePath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTrimStartSeconds(double trimStartSeconds) {
        this.trimStartSeconds = trimStartSeconds;
    }

    public final boolean hasCustomAudioArt() {
        String path = this.customAudioArtPath;
        // True only for a non-null, non-empty path naming a file that exists on disk.
        return path != null && !path.isEmpty() && new File(this.customAudioArtPath).exists();
    }

    public final String getDisplayDuration(boolean isTruncated) {
        float f = 1.0f;
        // Speed is used only when it is positive, and in truncated mode only when volume is also
        // positive. For example, truncated with volume 0 and speed 2 uses 1.0.
        if (!(isTruncated && !(this.volume > 0.0f)) && this.speed > 0.0f) {
            f = this.speed;
        }
        long totalSeconds = (long) (this.duration / f);
        if (isTruncated) {
            // Truncated output is capped at 60 seconds: duration 300 at speed 1 shows "1:00".
            totalSeconds = Math.min(totalSeconds, 60L);
        }
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
        }
        return String.format("%d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
    }

    public AudioClip(Parcel parcel) {
        // These defaults are overwritten at once by the parcel reads below; readString can yield
        // null.
        this.title = "";
        this.artist = "";
        this.editFilePath = "";
        this.originalAudioFilePath = "";
        this.duration = 0.0d;
        this.trimStartSeconds = 0.0d;
        this.title = parcel.readString();
        this.artist = parcel.readString();
        this.editFilePath = parcel.readString();
        this.originalAudioFilePath = parcel.readString();
        this.duration = parcel.readDouble();
        this.customAudioArtPath = parcel.readString();
        this.volume = parcel.readFloat();
        this.speed = parcel.readFloat();
        this.trimStartSeconds = parcel.readDouble();
    }

    /**
     * Copies every field from the source. The String references are shared, which is harmless
     * because strings are immutable.
     */
    public AudioClip(AudioClip audioClip) {
        this.title = "";
        this.artist = "";
        this.editFilePath = "";
        this.originalAudioFilePath = "";
        this.duration = 0.0d;
        this.trimStartSeconds = 0.0d;
        this.title = audioClip.title;
        this.artist = audioClip.artist;
        this.editFilePath = audioClip.editFilePath;
        this.originalAudioFilePath = audioClip.originalAudioFilePath;
        this.duration = audioClip.duration;
        this.customAudioArtPath = audioClip.customAudioArtPath;
        this.volume = audioClip.volume;
        this.speed = audioClip.speed;
        this.trimStartSeconds = audioClip.trimStartSeconds;
    }

}
