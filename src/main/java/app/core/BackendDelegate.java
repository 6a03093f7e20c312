/*
 * Records with a flag that release was called, and does nothing else.
 */
package app.core;

/** The backend a delegating backend hands its work to. */
public class BackendDelegate {
    public boolean released;

    public void release() {
        released = true;
    }
}
