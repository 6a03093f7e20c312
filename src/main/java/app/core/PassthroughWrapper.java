/*
 * Concrete BaseWrapper that adds nothing of its own and forwards the builder to the parent
 * constructor.
 */
package app.core;

public final class PassthroughWrapper extends BaseWrapper {
    public PassthroughWrapper(BuilderBase builder) {
        super(builder);
    }
}
