/*
 * Marks itself released when told. release leaves the delegating and delegate fields untouched.
 */
package app.core;

/** A backend that can free its resources, or its delegate's when it only delegates. */
public class ReleasableBackend {
    public boolean delegating;
    public Object delegate;
    public boolean released;

    public void release() {
        released = true;
    }
}
