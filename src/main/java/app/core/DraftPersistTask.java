/*
 * A Runnable that builds an AudioClip from the audio edit and attaches it to the draft. It then
 * posts addProjectFromDraft to the main looper, passing the callbacks and storage. draftKey and
 * kind are held on the task.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Stores a draft off the main thread: the draft gets its audio clip from the session's audio
 * edit, then the project is added on the main thread, where the editor shows its messages.
 */
public final class DraftPersistTask implements Runnable {
    public final StatusEditorController controller;
    public final AudioEdit audioEdit;
    public final RenderParams draft;
    public final ProgressCallback progressCallback;
    public final ProjectResultCallback resultCallback;
    public final ProjectCleaner storage;
    /** The tag group key under which the draft's background file is kept, or null. */
    public final String draftKey;
    public final int kind;

    public DraftPersistTask(StatusEditorController controller, AudioEdit audioEdit, RenderParams draft, ProgressCallback progressCallback,
            ProjectResultCallback resultCallback, ProjectCleaner storage, String draftKey, int kind) {
        this.controller = controller;
        this.audioEdit = audioEdit;
        this.draft = draft;
        this.progressCallback = progressCallback;
        this.resultCallback = resultCallback;
        this.storage = storage;
        this.draftKey = draftKey;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without an audio edit or an audio path, the draft keeps whatever audio clip it already
        // has.
        if (audioEdit != null && audioEdit.getAudioPath() != null) {
            // The audio path fills both path arguments, and the last argument is 0.
            AudioClip clip = new AudioClip(audioEdit.getTitle(), audioEdit.getArtist(), audioEdit.getAudioPath(), audioEdit.getAudioPath(), 0d);
            // Speed and gain are copied onto the clip after it is built.
            clip.speed = audioEdit.getSpeed();
            clip.volume = audioEdit.getGain();
            draft.audioClip = clip;
        }
        // Posted only after the clip is attached, so the main-thread call sees the updated draft;
        // a new main-looper Handler is made on each run.
        new Handler(Looper.getMainLooper()).post(() ->
                StatusEditorController.addProjectFromDraft(controller, progressCallback, resultCallback, draft, storage));
    }
}
