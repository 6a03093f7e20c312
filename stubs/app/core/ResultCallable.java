// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): a step that turns a pending picture into something else.
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Waits for the picture of a pending result (its key is the capture's Future) and hands it to
 * the transformer.
 */
public final class ResultCallable implements Callable {
    public final RangeBase pendingResult;
    public final int kind;
    public final UnaryFunction transformer;

    public ResultCallable(RangeBase pendingResult, int kind, UnaryFunction transformer) {
        this.pendingResult = pendingResult;
        this.kind = kind;
        this.transformer = transformer;
    }

    @Override
    public Object call() throws Exception {
        Object picture = ((Future) pendingResult.key).get();
        return transformer.test(picture);
    }
}
