/*
 * Holds the mutable state of one edit session under an id that never changes: the project and
 * template it belongs to, where editing began, the song clip and its length, and the render
 * options and extras. Only the id is final, and every other field starts null or zero until the
 * session sets it.
 */
package app.core;

import java.util.UUID;

/**
 * The item that an edit session works on, by id.
 */
public final class ItemDetail {
    /**
     * Final, so the session keeps the same id even when projectId is cleared for another project.
     */
    public final UUID id;
    /** The project that the editor saves to; null until the first save, and after "make another". */
    public UUID projectId;
    public String projectName;
    /** The template that the project started from, if any. */
    public UUID templateId;
    /** The key of a premium item unlocked for this project (by a rewarded ad), spent on save. */
    public String unlockKey;
    /** Where the editing came from, for the analytics of the flow and the saved state. */
    public String origin;
    public String entryVia;
    public String entryAction;
    public String entryScreen;
    /** The song clip of the status. */
    public ImageCrop crop;
    /** The length of the status in whole seconds, which a video render of it takes. */
    public int clips;
    /** Render options and extras saved with the editor state. */
    public Object options;
    public Object extras;

    public ItemDetail(UUID id) {
        this.id = id;
    }
}
