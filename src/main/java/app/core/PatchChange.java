/*
 * Passes its document key to DocMutation and adds nothing else.
 */
package app.core;

/**
 * A local change that sets some fields of an existing document, so it needs the document as its
 * base.
 */
public class PatchChange extends DocMutation {
    public PatchChange(DocKey key) {
        super(key);
    }
}
