/*
 * The per-frame callback of an endless animation. Each call first refreshes the shared scale
 * holder from the scope and then passes the frame time on, so the frame handler and any other
 * reader of the holder see this frame's scale.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * What runs on each frame of an endless animation: it records the scope's current duration
 * scale in scale (a zero scale makes the loop wait) and hands the frame time to onFrame.
 */
public final class FrameTickCallback implements Function1<Long, Object> {

    public final Object onFrame;
    public final Object owner;
    public final FloatHolder scale;
    public final CoroutineScope scope;
    public final int kind;

    public FrameTickCallback(Object onFrame, Object owner, FloatHolder scale, CoroutineScope scope, int kind) {
        this.onFrame = onFrame;
        this.owner = owner;
        this.scale = scale;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Long frameTimeNanos) {
        // The provider's result is cast to Float, so it must be one.
        scale.value = (Float) new ScopeValueProvider(15, scope).invoke();
        // The check is against Kotlin's Function1, which app.core.Function1 also extends. Any
        // other onFrame is skipped and Unit is returned.
        if (onFrame instanceof Function1) {
            return ((Function1<Object, Object>) onFrame).invoke(frameTimeNanos);
        }
        return kotlin.Unit.INSTANCE;
    }
}
