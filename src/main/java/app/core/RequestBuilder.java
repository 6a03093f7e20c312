/*
 * Collects the parts of one request in public fields and checks them in build, which returns this
 * same builder.
 */
package app.core;

/**
 * Builds a request: for a Play services API call its features, the action that runs it, whether
 * errors are resolved by themselves and the method key; for an ad load its kind.
 */
public final class RequestBuilder {

    /** The kind of request. */
    public final int variant;
    /** The API features that the call needs. */
    public Object[] features;
    /** The action that runs the call. */
    public Object action;
    /** Whether a resolvable failure is resolved without asking. */
    public boolean autoResolve = true;
    /** The key of the called method. */
    public int methodKey;

    public RequestBuilder() {
        this(0);
    }

    public RequestBuilder(int variant) {
        this.variant = variant;
    }

    /** The request; an API call needs its action. */
    public RequestBuilder build() {
        // Features mark an API call, so features without an action throw. With features null, as
        // for an ad load, build always succeeds.
        if (features != null && action == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
