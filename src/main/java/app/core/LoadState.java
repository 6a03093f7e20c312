/*
 * Plain mutable fields that start as null and false, with no locking.
 */
package app.core;

/** The state of a load: its callback, and whether that callback waits to be triggered once. */
public class LoadState {
    public Object callback;
    public boolean deferred;
    public boolean triggered;
}
