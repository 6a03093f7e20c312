/*
 * A mutable holder whose delegate can be replaced at any time.
 */
package app.core;

/** Holds a delegate to be told of changes. */
public class DelegateHolder {
    public Object delegate;

    public DelegateHolder(Object delegate) {
        this.delegate = delegate;
    }
}
