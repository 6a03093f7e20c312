/*
 * Adds nothing to BaseWrapper; it only builds one from a ShHandle2.
 */
package app.core;

public final class StreamWrapper extends BaseWrapper {
    public StreamWrapper(ShHandle2 handle) {
        super(handle);
    }

}
