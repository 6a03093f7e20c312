/*
 * Load state fixed at the end of the list not yet reached.
 */
package app.core;

/** The load state while a load runs (the end of the list is not reached yet). */
public class LoadingState extends FlagBase {
    public LoadingState() {
        super(false);
    }
}
