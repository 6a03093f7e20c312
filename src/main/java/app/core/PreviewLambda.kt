package app.core

import kotlin.coroutines.Continuation

class PreviewLambda(
    val owner: ClickableNode,
    val event: PressEvent,
    continuation: Continuation<Any?>,
    val variant: Int
) : SuspendLambda(2, continuation), Combiner<Any?, Any?, Any?> {
    /**
     * 0 means first run, 1 means resumed after emit.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val event = this.event
        val owner = this.owner
        when (label) {
            0 -> {
                AppHelpers.throwOnFailure(result)
                val sink = owner.eventSink
                // Without a sink, the event is dropped and the block finishes with Unit.
                if (sink != null) {
                    // The variant picks what is sent for the event
                    val emitted = when (variant) {
                        0 -> ReleaseEvent(event)
                        1 -> event
                        else -> CancelEvent(event)
                    }
                    // Set before emit so a suspended call resumes in branch 1.
                    this.label = 1
                    if (sink.emit(emitted, this) === coroutineSuspended) return coroutineSuspended
                }
            }
            1 -> {
                AppHelpers.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val event = this.event
        val owner = this.owner
        // Builds a fresh instance with the same owner, event and variant, starting at label 0.
        return PreviewLambda(owner, event, completion as Continuation<Any?>, variant)
    }

    override fun combine(o1: Any?, o2: Any?): Any? {
        // Starts the block at once with Unit as the first result.
        return (create(o1 as CoroutineScope, o2 as Continuation<Unit>) as PreviewLambda).invokeSuspend(
            Unit)
    }
}
