/*
 * Holds the saved state of a suspended FileCacheManager.resume call and, when resumed, re-enters
 * resume with itself as the continuation.
 */
package app.core;

public final class ContinuationState extends BaseContinuation {
    public final FileCacheManager cacheManager;
    public FileCacheManager owner;
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public int labelState;

    public ContinuationState(FileCacheManager cacheManager, BaseContinuation completion) {
        super(completion);
        this.cacheManager = cacheManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedThird = result;
        // Sets the sign bit of labelState, keeping its other bits, before re-entering resume.
        this.labelState |= Integer.MIN_VALUE;
        return this.cacheManager.resume(null, null, this);
    }
}
