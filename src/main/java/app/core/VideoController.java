package app.core;

import ext.edit.editor.video.EditorContainerView;

/**
 * Controls the video background of the editor: the container view that renders it, the player
 * that plays it and the volume that the user set for the video's own sound.
 */
public final class VideoController {
    public EditorContainerView renderer;
    public PlayerHolder playerHolder;
    /** The video's own volume, 0 to 1. */
    public float videoVolume = 1f;
    /** Set once the user changed the volume, so a reloaded player keeps it. */
    public boolean videoVolumeChanged;

    public VideoController(EditorContainerView renderer) {
        this.renderer = renderer;
        this.playerHolder = renderer != null ? renderer.player : null;
    }
}
