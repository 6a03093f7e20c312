/*
 * Registers one callback on CompletableFuture.allOf, which runs after every part has finished,
 * then walks the parts in input order to build the result list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Completes with the list of the results of all the given futures, in their order. When all must
 * succeed, a failure fails it; otherwise a failed future gives null in its place.
 */
public final class CombinedResult extends ChainableResult {

    public CombinedResult(Iterable futures, final boolean allMustSucceed) {
        final List<ChainableResult> parts = new ArrayList<ChainableResult>();
        for (Object future : futures) {
            // Every element must be a ChainableResult; any other type throws ClassCastException
            // here.
            parts.add((ChainableResult) future);
        }
        // With no futures, allOf is already complete, so the result is an empty list at once.
        CompletableFuture.allOf(parts.toArray(new CompletableFuture[0])).whenComplete((ignored, error) -> {
            List<Object> results = new ArrayList<Object>();
            for (ChainableResult part : parts) {
                if (part.isCompletedExceptionally()) {
                    if (allMustSucceed) {
                        // allOf wraps a part's failure in a CompletionException, so the cause is
                        // unwrapped to report the underlying error.
                        setException(error != null && error.getCause() != null ? error.getCause() : error);
                        return;
                    }
                    results.add(null);
                } else {
                    results.add(part.join());
                }
            }
            set(results);
        });
    }
}
