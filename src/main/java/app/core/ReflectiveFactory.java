/*
 * Serves two roles chosen by kind: as a task continuation it always yields -1, and as a
 * constructor loader it always fails with ClassNotFoundException.
 */
package app.core;

import java.lang.reflect.Constructor;

/**
 * Two small roles. Kind 29 is the continuation of a message handed to the messaging service: it
 * answers -1 whatever the outcome, as a broadcast that was passed on has no result code of its own.
 * The other kinds load the constructor of an optional extractor extension, which this build does
 * not bundle.
 */
public final class ReflectiveFactory implements TaskContinuation {
    public final int kind;

    public ReflectiveFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(PendingResult task) {
        // The task is never read, and the -1 is boxed to an Integer.
        return -1;
    }

    /**
     * The extension's constructor. No extension library is on this build's class path, so the
     * lookup fails with ClassNotFoundException, which the caller remembers.
     */
    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // The kind goes into the message so a log shows which extension was asked for; no lookup
        // is attempted.
        throw new ClassNotFoundException("No extractor extension of kind " + kind + " is bundled");
    }
}
