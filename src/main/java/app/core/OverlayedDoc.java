/*
 * Pairs a document with the record of fields the local changes touched.
 */
package app.core;

/**
 * A document with the local changes laid over it, and whether those changed it.
 */
public final class OverlayedDoc {
    public final Object document;
    public final Object mutatedFields;

    public OverlayedDoc(Object document, Object mutatedFields) {
        this.document = document;
        this.mutatedFields = mutatedFields;
    }
}
