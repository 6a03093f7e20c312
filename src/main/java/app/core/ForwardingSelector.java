/*
 * Abstract base that stores the SelectorDelegate its subclasses call through.
 */
package app.core;

/** A selector that hands its calls on to its delegate. */
public abstract class ForwardingSelector {
    public final SelectorDelegate delegate;

    protected ForwardingSelector(SelectorDelegate delegate) {
        this.delegate = delegate;
    }
}
