/*
 * A one-method contract with no return value; implementers do their state reads inside
 * startObserving.
 */
package app.core;

/**
 * A node that reads observed state and is told to read it again.
 */
public interface ReadObservingNode {

    void startObserving();
}
