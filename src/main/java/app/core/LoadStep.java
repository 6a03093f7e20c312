/*
 * Groups what one load step needs into an immutable value: the loader that runs it, the request
 * and its input, where the result goes, and its mode tag.
 */
package app.core;

/**
 * One step of a media load: the loader, the request and its input, the slot that the result goes
 * to, and the mode that tags the step. The loader is a MediaLoader, held as an Object since
 * MediaLoader is not in the build.
 */
public final class LoadStep {

    public final Object loader;
    public final EventPayload request;
    public final Object input;
    public final Object slot;
    public final int mode;

    public LoadStep(Object loader, EventPayload request, Object input, Object slot, int mode) {
        this.loader = loader;
        this.request = request;
        this.input = input;
        this.slot = slot;
        this.mode = mode;
    }
}
