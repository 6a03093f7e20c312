/*
 * A wrapper that adds nothing to its base and only passes the given builder to it.
 */
package app.core;

public final class WrappedDelegate extends BaseWrapper {
    public WrappedDelegate(BuilderBase uriBuilder) {
        super(uriBuilder);
    }
}
