/*
 * Only the volatile flag is kept here, so a write on one thread is seen at once by the others.
 */
package app.core;

/**
 * A disk cache kept with a journal of its edits. hasJournalErrors is set when writing the journal
 * failed, so that the journal is rebuilt before the next edit.
 */
public final class JournalCache {
    public volatile boolean hasJournalErrors;
}
