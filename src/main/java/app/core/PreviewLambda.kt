/*
 * A hand-written suspend lambda that emits one press interaction to the owner's interaction
 * source. variant 0 sends PressCancel, 1 sends the original event, and any other value sends
 * PressRelease. With no source it finishes with Unit at once. Branch 1 only resumes after a
 * suspended emit.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class PreviewLambda(
    val owner: ClickableNode,
    val event: PressStart,
    continuation: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val event = this.event
        val owner = this.owner
        when (label) {
            0 -> {
                result.getOrThrow()
                // With no source nothing is emitted, and the lambda finishes with Unit without
                // suspending.
                val sink = owner.interactionSource
                if (sink != null) {
                    // The variant picks what is sent for the event
                    val emitted = when (variant) {
                        0 -> PressCancel(event)
                        1 -> event
                        else -> PressRelease(event)
                    }
                    // Set before emit so a suspended call resumes in branch 1.
                    // The emit runs as a block started with this continuation, so it resumes here when done.
                    this.label = 1
                    if ((suspend { sink.interactions.emit(emitted) }).startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) return coroutineSuspended
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val event = this.event
        val owner = this.owner
        // The receiver value is ignored. The copy keeps the owner, the event and the variant.
        return PreviewLambda(owner, event, completion as Continuation<Any?>, variant)
    }

    override fun combine(o1: Any?, o2: Any?): Any? {
        // Calling it as a function builds a fresh instance and runs it from label 0.
        return (create(o1 as CoroutineScope, o2 as Continuation<Unit>) as PreviewLambda).invokeSuspend(
            kotlin.Result.success(Unit))
    }
}
