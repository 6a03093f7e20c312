/*
 * A mutable holder of one AudioClip. set replaces the clip, and both current and snapshot return
 * the stored clip object itself.
 */
package app.core;

/**
 * The song clip that a status carries while it is edited: {@link #current()} is the clip as it
 * stands (its trim, volume and speed), {@link #snapshot()} the clip as the editor state stores it.
 */
public final class ImageCrop {
    private AudioClip clip;

    public ImageCrop(AudioClip clip) {
        this.clip = clip;
    }

    public AudioClip current() {
        return clip;
    }

    public void set(AudioClip clip) {
        this.clip = clip;
    }

    public AudioClip snapshot() {
        return clip;
    }
}
