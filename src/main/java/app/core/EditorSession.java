/*
 * Holds the mutable parts of a status editing session, which other code reads and replaces
 * directly through public fields. The audio edit is null when there is no audio, and project
 * starts as fresh metadata, so it is never null at first. refresh only raises the project's
 * modified flag; it redraws nothing.
 */
package app.core;

/**
 * The session of the status editor: the editor core, the video controller of a video background,
 * and the audio edit (the trimmed clip with its speed and gain) that a save or render uses, or null
 * when there is no audio.
 */
public final class EditorSession {
    public EditorCore editor;
    /** The photo editor of the canvas that the sheets add items to. */
    public PhotoEditor photoEditor;
    /**
     * This is used only when the background is a video; otherwise it may stay null.
     */
    public VideoController videoController;
    public AudioEdit audioEdit;
    /** The canvas content (background and items) of the session. */
    public PhotoEditorDTO photoEditorDTO;
    /** The project's settings: its song clip, its own duration and whether it changed. */
    public ProjectMetadata project = new ProjectMetadata();

    public PhotoEditorDTO getPhotoEditorDto() {
        return photoEditorDTO;
    }

    public AudioEdit getAudioEdit() {
        return audioEdit;
    }

    /** Marks the project as changed after an item of the canvas was edited. */
    public void refresh() {
        // This sets the flag only, and no code here clears it again.
        project.modified = true;
    }
}
