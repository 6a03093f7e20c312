/*
 * Choreographer frame callback that hands each frame time to frameSource and resumes the
 * continuation with what frameSource returns.
 */
package app.core;

import android.view.Choreographer;

public final class FrameCallbackContinuation implements Choreographer.FrameCallback {
    public final Disposable continuation;
    public final Invokable frameSource;

    public FrameCallbackContinuation(Disposable continuation, FrameClock namespace, Invokable frameSource) {
        this.continuation = continuation;
        this.frameSource = frameSource;
    }


    @Override
    public void doFrame(long frameTimeNanos) {
        Object result;
        try {
            result = frameSource.invoke(Long.valueOf(frameTimeNanos));
        } catch (Throwable throwable) {
            // Catching Throwable means the continuation is resumed even when frameSource fails,
            // with a failure value in place of a result.
            result = AppHelpers.toFailure(throwable);
        }
        continuation.resumeWith(result);
    }

}
