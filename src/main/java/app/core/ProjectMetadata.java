/*
 * Mutable state of the edited project: audio always starts as a new ImageCrop made with null, the
 * flags start false and the duration starts at zero.
 */
package app.core;

/**
 * Settings of the project being edited: its song clip (with the clip's speed and volume), whether
 * it changed since it was saved, and whether the status has a duration of its own, in seconds.
 */
public final class ProjectMetadata {
    public final ImageCrop audio = new ImageCrop(null);
    public boolean modified;
    public int durationSeconds;
    public boolean customDuration;
}
