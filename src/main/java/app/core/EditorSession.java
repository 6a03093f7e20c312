package app.core;

/**
 * The session of the status editor: the editor core, the video controller of a video background,
 * and the audio edit (the trimmed clip with its speed and gain) that a save or render uses, or null
 * when there is no audio.
 */
public final class EditorSession {
    public EditorCore editor;
    public VideoController videoController;
    public AudioEdit audioEdit;

    public AudioEdit getAudioEdit() {
        return audioEdit;
    }
}
