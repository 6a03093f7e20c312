/*
 * Applies change batches in order and keeps a released flag beside its host.
 */
package app.core;

/**
 * Edits a clip: applies batches of changes and releases its host once done.
 */
public final class ClipEditor {
    public static final ClipEditorCompanion Companion = new ClipEditorCompanion();

    public final Releasable host;
    public boolean released;

    public ClipEditor(Releasable host) {
        this.host = host;
    }

    /** Applies each change of the batch in order. */
    public void apply(ChangeSet update) {
        for (Runnable change : update.changes) {
            // Runs on the caller's thread; an exception stops the batch and leaves the later
            // changes unrun.
            change.run();
        }
    }
}
