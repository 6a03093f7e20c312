/*
 * Wraps one of two suspending hand-offs as a two-argument lambda, chosen by the constructor that
 * built it. Branch 0 passes collector and the stored input to f on owner.J cast to bx2. Branch 1
 * treats its invoke argument as a CoroutineScope and passes a TransformLatestCollector built from
 * it to b on owner.I. invoke always runs a fresh copy made by create, and block records whether
 * that copy is starting or resuming.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.core.SuspendLambda
import kotlin.Result
import kotlin.throwOnFailure
import app.core.TransformLatestCollector
import app.core.bq0
import app.core.bx2
import kotlinx.coroutines.CoroutineScope as db1
import app.core.fo5
import kotlinx.coroutines.flow.FlowCollector

class PipelineStep : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the first run and 1 once the suspending call has been issued; any other value
     * on entry throws.
     */
    var block: Int = 0
    val branch: Int
    val owner: bq0
    val collector: FlowCollector<Any?>
    var input: Any? = null

    constructor(owner: bq0, collector: FlowCollector<Any?>, input: Any?, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.branch = 0
        this.owner = owner
        this.collector = collector
        this.input = input
    }

    constructor(owner: bq0, collector: FlowCollector<Any?>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.branch = 1
        this.owner = owner
        this.collector = collector
    }

    override fun invoke(firstData: Any?, secondData: Any?): Any? {
        return (create(firstData, secondData as Continuation<*>) as PipelineStep).invokeSuspend(Result.success(Unit))
    }

    /**
     * Branch 0 ignores value and keeps its constructor input, while branch 1 stores value as
     * input. invokeSuspend later casts that input to CoroutineScope, so the argument passed to
     * branch 1 must be one.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont: Continuation<*> = completion
        if (branch == 0) {
            return PipelineStep(owner, collector, input, cont) as Continuation<Unit>
        }
        val copy = PipelineStep(owner, collector, cont)
        copy.input = value
        return copy as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendState = COROUTINE_SUSPENDED
        if (branch == 0) {
            if (block != 0) {
                if (block != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val runner = owner.J as bx2
                val arg = input
                block = 1
                // If f suspends, the marker goes back to the caller and the later resume with
                // block 1 ends with Unit; otherwise Unit is returned at once.
                if (runner.f(collector, arg, this) == suspendState) {
                    return suspendState
                }
            }
            return Unit
        }
        if (block != 0) {
            if (block != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val scope = input as db1
            // A fresh fo5 is built on each run and passed to TransformLatestCollector together with the scope, owner
            // and collector.
            val dispatcher = fo5()
            val ownerRef = owner
            val handler = ownerRef.I
            val bound = TransformLatestCollector(dispatcher, scope, ownerRef, collector, 0)
            block = 1
            // block is set to 1 before b is called, so a resume goes straight to the failure check
            // and then returns Unit.
            if (handler.b(bound, this) == suspendState) {
                return suspendState
            }
        }
        return Unit
    }
}
