/*
 * Runs one of sixteen coroutine bodies, selected by branch, as a two-argument suspend lambda; each
 * body casts payload to its own subject type. invoke builds a fresh task through create with the
 * same branch and payload and starts it with a Unit result. In most bodies input is the resume
 * label: at 0 the body sets it to 1, makes one suspending call and returns the marker if that call
 * suspends. On resume, label 1 checks the result and finishes, and any other label throws. Branch
 * 4 instead uses input as a target index and never suspends, and branch 5 loops between two waits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Result
import kotlin.throwOnFailure
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.core.StreamOps
import app.core.TransformLatestCollector
import app.core.PublishingSource
import app.core.CameraThreadGuard
import app.core.OffsetAnimationNode
import app.core.LatestValueHolder
import app.core.FileStore
import app.core.CameraController
import app.core.FlowCollectCalls
import app.core.SubscriberRegistry
import app.core.PictureTakenCallback
import app.core.do5
import app.core.CameraOperationException
import app.core.CameraDevice
import app.core.ScopedCalls
import app.core.SnapshotIntState
import app.core.PlatformMagnifier
import app.core.ScopedWork
import app.core.ht1
import app.core.DeferredResult
import app.core.DelayedWork
import app.core.ml1
import app.core.SuspendingPointerInputNode
import app.core.AppQualitySessionWriter
import app.core.CapturedPhoto
import app.core.SessionSubscriberName
import app.core.LatestValueCollector
import app.core.FlagSettingCollector
import app.core.SessionDetails
import app.core.ReceiveChannelHolder
import app.core.si4
import app.core.PendingResultHolder
import app.core.CrashlyticsSessionSubscriber
import app.core.FlowHolder
import app.core.LazyListState
import app.core.vu3
import app.core.ScopedWorkBlock
import app.core.CoroutineLiveData
import app.core.ChannelReceiveBlock
import app.core.BlockRunner

class ResumableTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set at construction and copied unchanged by create. Values 0 to 14 select their own body,
     * and every other value runs the final body.
     */
    val branch: Int
    val payload: Any?
    var input: Int = 0

    constructor(branch: Int, payload: Any?, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.branch = branch
        this.payload = payload
    }

    /**
     * This is the only constructor that sets input at creation, so the branch-4 index survives the
     * copy that create makes.
     */
    constructor(payload: LazyListState, input: Int, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.branch = 4
        this.payload = payload
        this.input = input
    }

    /**
     * Every branch runs a new copy made by create rather than this instance, so the same lambda
     * can be invoked repeatedly.
     */
    override fun invoke(firstData: Any?, secondData: Any?): Any? {
        val item = secondData as Continuation<*>
        // Branch 4 discards the body's result and reports Unit; its body returns Unit whenever it
        // does not throw, so the value is the same.
        if (branch == 4) {
            (create(firstData, item) as ResumableTask).invokeSuspend(Result.success(Unit))
            return Unit
        }
        // Branch 5 reports the suspension marker to the caller whatever the started body returned.
        if (branch == 5) {
            (create(firstData, item) as ResumableTask).invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        return (create(firstData, item) as ResumableTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * value is ignored by every branch. Branch 4 copies the stored index, the others copy only
     * branch and payload, and a branch outside 0 to 14 comes back as branch 15.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont: Continuation<*> = completion
        val payloadArg = payload
        if (branch == 0) {
            return ResumableTask(0, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 1) {
            return ResumableTask(1, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 2) {
            return ResumableTask(2, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 3) {
            return ResumableTask(3, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 4) {
            return ResumableTask(payloadArg as LazyListState, input, cont) as Continuation<Unit>
        }
        if (branch == 5) {
            return ResumableTask(5, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 6) {
            return ResumableTask(6, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 7) {
            return ResumableTask(7, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 8) {
            return ResumableTask(8, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 9) {
            return ResumableTask(9, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 10) {
            return ResumableTask(10, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 11) {
            return ResumableTask(11, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 12) {
            return ResumableTask(12, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 13) {
            return ResumableTask(13, payloadArg, cont) as Continuation<Unit>
        }
        if (branch == 14) {
            return ResumableTask(14, payloadArg, cont) as Continuation<Unit>
        }
        return ResumableTask(15, payloadArg, cont) as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendState = COROUTINE_SUSPENDED
        if (branch == 0) {
            val holder = payload as BlockRunner
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                input = 1
                // On a resume the label-1 path skips this 5000 ms delay, so the check below runs
                // once, after the delay.
                if (suspend { delay(5000L) }.startCoroutineUninterceptedOrReturn(this) == suspendState) {
                    return suspendState
                }
            }
            // The job in J is cancelled and cleared only when c is zero or negative; with c at 1
            // after the delay, J is left untouched.
            if ((holder.x as CoroutineLiveData).c <= 0) {
                val job = holder.J as Job?
                job?.cancel(null)
                holder.J = null
            }
            return Unit
        }
        if (branch == 1) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                return Unit
            }
            result.throwOnFailure()
            val input1 = do5()
            val input2 = do5()
            val input3 = do5()
            val owner = payload as ml1
            val target = owner.T.a
            // Three fresh do5 values and the owner go into a TransformLatestCollector in mode 2,
            // which is passed with owner.T.a to StreamOps.collect.
            val action = TransformLatestCollector(input1, input2, input3, owner, 2)
            input = 1
            // the collection does not complete normally, so this stays suspended
            StreamOps.collect(target, action, this)
            return suspendState
        }
        if (branch == 2) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val source = payload as FlowHolder
                input = 1
                // Returns Unit both when e finishes without suspending and when this task is later
                // resumed with label 1.
                if (FlowCollectCalls.e(source, null, this) == suspendState) {
                    return suspendState
                }
            }
            return Unit
        }
        if (branch == 3) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val task = payload as DeferredResult
                input = 1
                // Same shape for DeferredResult.b: its value is not kept, and the branch finishes
                // with Unit.
                if (task.b(this) == suspendState) {
                    return suspendState
                }
            }
            return Unit
        }
        if (branch == 4) {
            // This branch runs straight through without suspending, and result is only checked for
            // failure.
            result.throwOnFailure()
            val state = payload as LazyListState
            val index = input
            val position = state.d
            // The prefetch state is reset only when the target differs from y or H is nonzero. For
            // example, index 3 with y at 3 and H at 0 skips the reset, while index 3 with y at 7
            // runs d, sets b to null and sets c to -1 before o moves to the index.
            if ((position.y as SnapshotIntState).h() != index || (position.H as SnapshotIntState).h() != 0) {
                val prefetch = state.m
                prefetch.d()
                prefetch.b = null
                prefetch.c = -1
            }
            position.o(index, 0)
            position.I = null
            state.j?.l()
            return Unit
        }
        if (branch == 5) {
            val owner = payload as OffsetAnimationNode
            // In branch 5, label 1 means resumed after a channel wait and label 2 after the frame
            // wait. A label-1 resume skips the first channel wait and goes straight into the loop.
            var resumedFromFirstWait = false
            if (input != 0) {
                if (input == 1) {
                    result.throwOnFailure()
                    resumedFromFirstWait = true
                } else if (input != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    // Label 2 means the frame wait finished, so the magnifier content is refreshed
                    // here. The code then falls through to a channel receive before it re-enters
                    // the loop.
                    val frame = owner.animationHandle
                    if (frame != null) {
                        (frame as PlatformMagnifier).updateContent()
                    }
                }
            } else {
                result.throwOnFailure()
            }
            if (!resumedFromFirstWait) {
                val channel = owner.velocityChannel
                if (channel != null) {
                    input = 1
                    if (channel.receive(this) == suspendState) {
                        return suspendState
                    }
                }
            }
            // Each pass waits for a frame and refreshes content only while animationHandle is set,
            // then receives from velocityChannel only while that is set.
            while (true) {
                if (owner.animationHandle != null) {
                    input = 2
                    if (FrameClocks.of(context).awaitFrame { _: Long -> } == suspendState) {
                        // A wait that suspends leaves the loop with input already naming the wait
                        // to resume from, and the marker is returned below.
                        break
                    }
                    val frame = owner.animationHandle
                    if (frame != null) {
                        (frame as PlatformMagnifier).updateContent()
                    }
                }
                val channel = owner.velocityChannel
                if (channel != null) {
                    input = 1
                    if (channel.receive(this) == suspendState) {
                        break
                    }
                }
            }
            return suspendState
        }
        if (branch == 6) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                // On resume, the value that b delivered becomes this task's result.
                return result.getOrNull()
            }
            result.throwOnFailure()
            val source = (payload as PendingResultHolder).a
            input = 1
            // Label 1 is set before b is called, so both an immediate value and the suspension
            // marker are returned unchanged.
            return source.b(this)
        }
        if (branch == 7) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                return result.getOrNull()
            }
            result.throwOnFailure()
            val channel = (payload as ht1).f as ReceiveChannelHolder
            input = 1
            // As in branch 6, the value runScoped produces, or its suspension marker, becomes this
            // task's result.
            return ScopedCalls.runScoped(ChannelReceiveBlock(24, channel, null), this)
        }
        if (branch == 8) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val target = payload as PublishingSource
                input = 1
                // A2 is given the PublishingSource and this task; whether it suspends or not, the
                // branch ends with Unit.
                if (PublishingSource.A2(target, this) == suspendState) {
                    return suspendState
                }
            }
            return Unit
        }
        if (branch == 9) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val owner = payload as LatestValueHolder
                val flow = owner.d
                // LatestValueCollector in mode 8 wraps the owner and is passed, with this task, to
                // b on the owner's d.
                val collector = LatestValueCollector(8, owner)
                input = 1
                if (flow.b(collector, this) == suspendState) {
                    return suspendState
                }
            }
            return Unit
        }
        if (branch == 10) {
            val subscribers: Any?
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                subscribers = result.getOrNull()
            } else {
                result.throwOnFailure()
                input = 1
                // The registry call either returns the map at once or suspends; on resume the same
                // map arrives as result under label 1.
                subscribers = SubscriberRegistry.INSTANCE.subscribers(this)
                if (subscribers == suspendState) {
                    return suspendState
                }
            }
            // Only the values of the resumed map are used. Each one must be a CrashlyticsSessionSubscriber, or the loop
            // throws ClassCastException.
            val iterable = (subscribers as Map<*, *>).values
            // payload must be a non-null String, or the cast throws before any subscriber is
            // visited; with an empty map the loop does nothing.
            val sessionId = payload as String
            for (subscriber in iterable as Iterable<CrashlyticsSessionSubscriber>) {
                val details = SessionDetails(sessionId)
                Objects.toString(details)
                Log.isLoggable("FirebaseCrashlytics", 3)
                val store = subscriber.b
                synchronized(store) {
                    // The stored id is compared and replaced under the store's monitor, so two
                    // callers locking the same store cannot both write the same new id. An id
                    // equal to the stored one skips AppQualitySessionWriter.J.
                    if (!Objects.equals(store.I as String?, sessionId)) {
                        AppQualitySessionWriter.J(store.y as FileStore, store.H as String?, sessionId)
                        store.I = sessionId
                    }
                }
                SessionSubscriberName.CRASHLYTICS.toString()
            }
            return Unit
        }
        if (branch == 11) {
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                input = 1
                // After the 250 ms delay, whether it finished at once or on resume, e runs once on
                // the DelayedWork.
                if (suspend { delay(250L) }.startCoroutineUninterceptedOrReturn(this) == suspendState) {
                    return suspendState
                }
            }
            (payload as DelayedWork).e()
            return Unit
        }
        if (branch == 12) {
            val node = payload as SuspendingPointerInputNode
            if (input != 0) {
                // Both labels 1 and 2 are accepted on resume, although only 2 is set below.
                if (input != 1 && input != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val handler: PointerInputEventHandler = node.V
                input = 2
                // the handler runs with this task as its completion
                val call: suspend () -> Unit = { handler.run { node.invoke() } }
                if (call.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspendState) {
                    return suspendState
                }
            }
            return Unit
        }
        if (branch == 13) {
            val device: Any?
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                device = result.getOrNull()
            } else {
                result.throwOnFailure()
                input = 1
                // The value awaited from c, whether immediate or delivered on resume, must be a
                // CameraController or the cast below throws.
                device = suspend { (payload as CameraDevice).c.await() }.startCoroutineUninterceptedOrReturn(this)
                if (device == suspendState) {
                    return suspendState
                }
            }
            val cameraDevice = device as CameraController
            CameraThreadGuard.A()
            // A camera that is still null here throws the same exception that reading an unset
            // lateinit would.
            val camera = cameraDevice.camera
                ?: throw UninitializedPropertyAccessException("lateinit property camera has not been initialized")
            val rotation = cameraDevice.imageOrientation.degrees
            // latch.await blocks the running thread, not just this coroutine, until the latch
            // passed to PictureTakenCallback is counted down. The cast below throws if
            // photoReference is still null at that point.
            val latch = CountDownLatch(1)
            val photoReference = AtomicReference<CapturedPhoto>()
            camera.takePicture(null, null, null, PictureTakenCallback(photoReference, rotation, latch))
            latch.await()
            val photo = photoReference.get() as CapturedPhoto
            try {
                // Preview restarts only after the photo has been read, so the returned photo is
                // already fixed. Only CameraOperationException is absorbed, and any other
                // exception propagates.
                cameraDevice.startPreview()
            } catch (e: CameraOperationException) {
                // a failure here does not affect the taken photo
            }
            return photo
        }
        if (branch == 14) {
            // outcome becomes the marker only when runScoped suspends; a value that runScoped
            // returns at once is not kept, and Unit is returned instead.
            var outcome: Any? = Unit
            if (input != 0) {
                if (input != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val owner = payload as ScopedWork
                input = 1
                val value = ScopedCalls.runScoped(ScopedWorkBlock(2, owner, null), this)
                if (value == suspendState) {
                    outcome = suspendState
                }
            }
            return outcome
        }
        // This final body serves branch 15 and any branch value outside 0 to 14; on resume, label
        // 1 finishes with Unit.
        if (input != 0) {
            if (input != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
            return Unit
        }
        result.throwOnFailure()
        val owner = payload as vu3
        input = 1
        val flag = si4()
        val target = owner.a.a
        // A fresh si4 and the owner go into a FlagSettingCollector in mode 3, which is passed with
        // owner.a.a to StreamOps.collect.
        val action = FlagSettingCollector(flag, 3, owner)
        // the collection does not complete normally, so this stays suspended
        StreamOps.collect(target, action, this)
        return suspendState
    }
}
