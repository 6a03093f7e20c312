package app.core;

/**
 * The host of a {@link VideoVolumeSheet}: the editor screen, which applies the picked volume.
 */
public interface VideoVolumeListener {
}
