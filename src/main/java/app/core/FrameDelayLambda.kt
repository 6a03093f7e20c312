/*
 * A hand-written suspend lambda that, given an EventScope receiver, waits for the first TimedEvent
 * at least 40 ms after the frame's time. label 0 is the first run and label 1 is a resume after
 * awaitNext suspended. scope and deadline are saved before each suspension so the resumed call can
 * continue the same wait.
 */
package app.core

import kotlin.coroutines.Continuation

class FrameDelayLambda(val frame: TimedEvent, continuation: Continuation<Any?>) : RestrictedSuspendBlock(continuation), Function2<Any?, Any?, Any?> {
    var deadline: Long = 0L
    var label: Int = 0
    var scope: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val targetTime: Long
        val mx: EventScope
        var future: TimedEvent
        when (label) {
            0 -> {
                result.getOrThrow()
                mx = scope as EventScope
                val start = frame.timeMillis
                mx.configuration()
                // A frame at 1000 ms sets a target of 1040 ms.
                targetTime = start + 40L
            }
            1 -> {
                targetTime = this.deadline
                mx = scope as EventScope
                result.getOrThrow()
                future = result.getOrThrow() as TimedEvent
                // An event delivered on resume that already meets the target ends the wait without
                // suspending again.
                if (future.timeMillis >= targetTime) {
                    return future
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Waits until an event at or after the target time arrives
        do {
            // State is stored before every await so that a suspension at any iteration resumes in
            // branch 1 with the same deadline.
            this.scope = mx
            this.deadline = targetTime
            this.label = 1
            val next = EventAwaits.awaitNext(mx, this, 3)
            if (next === coroutineSuspended) {
                return coroutineSuspended
            }
            future = next as TimedEvent
        } while (future.timeMillis < targetTime)
        return future
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit?> {
        // The new instance shares the frame and takes the receiver passed in as its scope.
        val lambda = FrameDelayLambda(frame, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun combine(o1: Any?, o2: Any?): Any? {
        // Calling it as a function builds a fresh instance and runs it from label 0.
        return (create(o1 as EventScope, o2 as Continuation<Unit>) as FrameDelayLambda).invokeSuspend(
            kotlin.Result.success(Unit))
    }
}
