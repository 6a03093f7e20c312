/*
 * Moves the scroll toward a target in rounds. A gap under the threshold, or any gap when the state
 * is immediate, is applied at once. A larger gap first jumps one threshold and then animates the
 * rest, passing each frame's change to the flinger. The flinger's checks set the shared boolean
 * box when the target changes, which starts another round.
 */
package app.core

import kotlin.math.abs
import kotlin.math.sign

private suspend fun animateStep(
    target: FloatBox,
    state: ObjectBox<FlingTarget>,
    animation: ObjectBox<AnimatedValue>,
    threshold: Float,
    flinger: Flinger,
    stepLength: Float,
    host: ScrollHost,
    scope: ScrollSession
) {
    var feature = BooleanBox().apply { element = true }
    while (feature.element) {
        feature.element = false
        val d1 = target.element - animation.element.valueState.value.toFloat()
        // Example: with target 500, value 0 and threshold 100, d1 is 500, so the value jumps to
        // 100 and the remaining 400 is animated.
        if (state.element.immediate.not() && !(abs(d1) < threshold)) {
            val d2 = sign(d1) * threshold
            flinger.applyDelta(scope, d2)
            animation.element =
                AnimatedValues.withValue(animation.element, animation.element.valueState.value.toFloat() + d2)
            val kVar = animation.element

            // Animate the rest of the way in steps of at most 100 ms
            val abs = abs(target.element - kVar.valueState.value.toFloat())
            // Example: 400 left with stepLength 2 gives s 200, which is capped to d3 100.
            val s = Rounding.toNearestInt(abs / stepLength)
            val d3 = if (s <= 100) s else 100
            var previous = kVar.valueState.value.toFloat()
            AnimatedValues.animateValue(kVar, target.element, AnimationSpecs.spec(d3, 0, Easings.SCROLL, 0)) {
                flinger.applyDelta(scope, it.value - previous)
                previous = it.value
                flinger.checkTarget(state, target, host, feature)
            }
            if (!feature.element) {
                // The 50 ms pause is shortened by the animation's length, so d3 30 leaves a 20 ms
                // wait.
                val k = 50L - d3.toLong()
                feature.element = flinger.waitAndCheck(state, target, host, animation, k)
            }
        } else {
            flinger.applyDelta(scope, d1)
            feature.element = flinger.waitAndCheck(state, target, host, animation, 50L)
        }
    }
}
