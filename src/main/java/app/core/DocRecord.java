/*
 * An immutable snapshot of one cached document. newInvalid gives the entry for an unknown key, so
 * lookups return a record instead of null.
 */
package app.core;

/**
 * A document as the local cache holds it: its key, the version it was read at, and whether it is
 * a valid document at all.
 */
public final class DocRecord {
    public final DocKey key;
    public final Version readTime;
    public final boolean valid;

    public DocRecord(DocKey key, Version readTime, boolean valid) {
        this.key = key;
        this.readTime = readTime;
        this.valid = valid;
    }

    /**
     * A placeholder for a document the cache does not know, used as the base of a change.
     */
    public static DocRecord newInvalid(DocKey key) {
        // DocumentView.get returns this when neither the view nor any source beneath it holds the
        // key.
        return new DocRecord(key, Version.NONE, false);
    }
}
