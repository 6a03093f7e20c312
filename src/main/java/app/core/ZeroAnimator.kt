/*
 * Animates a stored remainder down to zero one frame at a time, passing each frame's decrease to
 * the consumer and calling onFrame after it. Each frame samples the spec over the time since the
 * previous frame, starting from the current remainder and velocity. Calls must not overlap.
 */
package app.core

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimator(spec: MotionSpec) {
    val mutex: VectorMotionSpec = spec.vectorize(AnimationSpecs.FLOAT_CONVERTER)

    private var startTimeNanos: Long = Long.MIN_VALUE

    private var velocity: FloatVector = zeroValue

    var isAnimating: Boolean = false
        private set

    var remainder: Float = 0.0F

    suspend fun animateToZero(consumer: DeltaConsumer, onFrame: FrameCallback) {
        if (isAnimating) Checks.fail("animateToZero called while previous animation is running")

        val f1 = (coroutineContext[ContextKeys.DURATION_SCALE] as DurationScale?)?.scale() ?: 1.0F
        isAnimating = true
        try {
            while (!(abs(remainder) < 0.01F)) {
                FrameClocks.of(coroutineContext).awaitFrame { frameTimeNanos ->
                    if (startTimeNanos == Long.MIN_VALUE) startTimeNanos = frameTimeNanos
                    // startTimeNanos moves to each frame, so this is only the time since the last
                    // frame, divided by the duration scale.
                    val playTimeNanos = ((frameTimeNanos - startTimeNanos) / f1).toLong()
                    startTimeNanos = frameTimeNanos
                    val next = mutex.valueAt(playTimeNanos, remainder, velocity)
                    velocity = mutex.velocityAt(playTimeNanos, remainder, velocity)
                    // Example: if remainder is 10 and next is 6, the consumer receives 4.
                    consumer.invoke(remainder - next)
                    remainder = next
                }
                onFrame.invoke()
                // With animations disabled only one frame is stepped
                if (f1 == 0.0F) break
            }
            // The loop stops below 0.01, and with animations disabled it stops after one frame, so
            // a leftover value may remain.
            if (abs(remainder) != 0.0F) {
                // Hand over whatever is left in a final frame
                FrameClocks.of(coroutineContext).awaitFrame {
                    consumer.invoke(remainder)
                    remainder = 0.0F
                }
                onFrame.invoke()
            }
        } finally {
            // This runs even on cancellation, so the next call starts from a fresh clock and zero
            // velocity while keeping any remainder.
            startTimeNanos = Long.MIN_VALUE
            velocity = zeroValue
            isAnimating = false
        }
    }

    companion object {
        val zeroValue: FloatVector = FloatVector(0.0f)
    }
}
