/*
 * BaseWrapper subclass that adds nothing; its constructor only passes the reference up.
 */
package app.core;

public final class ReferenceWrapper extends BaseWrapper {
    public ReferenceWrapper(BuilderBase reference) {
        super(reference);
    }
}
