/*
 * Runs one of several suspend bodies, chosen by caseId, each written as a resumable state machine
 * driven by the shared label field. A body keeps its inputs, and any values it needs after a
 * suspension, in arg1, arg2, arg3 and extra. Before each suspending call it saves what it will
 * need and sets label, then returns COROUTINE_SUSPENDED. The next invokeSuspend call reads label
 * and jumps to the matching resume point. Callers go through invoke, which uses create to copy the
 * captured fields into a fresh instance, put the call's first argument into arg1 where that body
 * reads it, and start the copy. The bodies cover flow sharing and forwarding, animation and frame
 * loops, paging events, a remote settings fetch with caching, and work scoped to a lock or a
 * dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import android.graphics.Rect
import android.util.Log
import android.view.ScrollCaptureSession
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.Function1
import kotlin.Function2
import kotlin.NoWhenBranchMatchedException
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONException
import org.json.JSONObject

/**
 * Several two-argument suspend blocks sharing one class; [caseId] selects the body and
 * [label] records where a suspended body resumes.
 */
class SuspendingTask(
    @JvmField val caseId: Int,
    @JvmField val extra: Any?,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 before the first step, and each suspending call
     * stores a case-specific number here so a later invokeSuspend continues after that call. A
     * value a body does not expect makes it throw IllegalStateException.
     */
    @JvmField var label: Int = 0
    /**
     * These slots hold a body's inputs and the locals that must survive a suspension. Several
     * bodies overwrite them mid-run and null them before a final call, so finished values are not
     * kept reachable.
     */
    @JvmField var arg1: Any? = null
    @JvmField var arg2: Any? = null
    @JvmField var arg3: Any? = null

    /**
     * Stores arg1 into arg3 and arg2 into extra, leaving arg1 and arg2 empty. For example, create
     * for case 4 passes (arg3, extra), so both keep their positions in the copy.
     */
    constructor(arg1: Any?, arg2: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, arg2, completion) {
        this.arg3 = arg1
    }

    /**
     * Copies all four values without shifting: arg1 to arg3 go into the same slots and arg4 into
     * extra. Cases 1 and 2 use it so their copies carry every input.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, arg4, completion) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Shifts by one slot: arg1 goes to arg2, arg2 to arg3 and arg3 to extra. So create passing
     * (arg2, arg3, extra) reproduces the original layout and leaves arg1 free for the call's
     * value.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, arg3, completion) {
        this.arg2 = arg1
        this.arg3 = arg2
    }

    /**
     * Builds a case 5 body with the upstream in arg2, the shared flow in arg3 and the initial
     * value in extra. Case 6 creates one of these to handle sharing commands.
     */
    constructor(upstream: FlowSource, shared: MutableSharedFlow<Any?>, initialValue: Any?, completion: Continuation<*>?) : this(5, initialValue, completion) {
        this.arg2 = upstream
        this.arg3 = shared
    }

    /**
     * Case 18 setup: the collector goes to arg3 and the producer block to extra. create rebuilds
     * any caseId without its own branch through this constructor.
     */
    constructor(collector: FlowCollector<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : this(18, block, completion) {
        this.arg3 = collector
    }

    /**
     * Case 17 setup: the factory goes into arg2, the shared slot into arg3 and the block into
     * extra.
     */
    constructor(factory: Function1<Any?, Any?>, reference: AtomicReference<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : this(17, block, completion) {
        this.arg2 = factory
        this.arg3 = reference
    }

    /**
     * Case 6 setup. The shared flow goes into extra and the initial value into arg1, the reverse
     * of the case 5 layout.
     */
    constructor(policy: SharingStarted, upstream: FlowSource, shared: MutableSharedFlow<Any?>, initialValue: Any?, completion: Continuation<*>?) : this(6, shared, completion) {
        this.arg2 = policy
        this.arg3 = upstream
        this.arg1 = initialValue
    }

    /**
     * Case 13 setup: the fetcher goes into arg2, the request headers into arg1, the success task
     * into arg3 and the failure callback into extra.
     */
    constructor(fetcher: SettingsFetcher, headers: Map<*, *>, onSuccess: SuspendingTask, onFailure: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : this(13, onFailure, completion) {
        this.arg2 = fetcher
        this.arg1 = headers
        this.arg3 = onSuccess
    }

    /**
     * Entry point for a two-argument call: value becomes the copy's first input and completion its
     * continuation. Each call starts from a fresh copy made by create, so this instance keeps
     * label 0 and can be invoked again.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as Continuation<*>) as SuspendingTask
        when (caseId) {
            // Cases 0 and 7 never finish by returning a value: case 0 ends in a throw, and case 7
            // loops until a call suspends. So the first step's result is dropped and the caller is
            // always told the body is suspended.
            0, 7 -> {
                task.invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            else -> return task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Copies this instance's captured fields into a new one bound to the given completion.
     * Branches whose body reads a first argument put value into arg1; cases 1, 2, 6, 9, 13 and 14
     * ignore it. The casts in the typed branches throw ClassCastException if the fields were not
     * set by the matching constructor.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseId) {
            0 -> {
                val task = SuspendingTask(arg2, arg3, extra, completion, 0)
                task.arg1 = value
                return task
            }
            1 -> return SuspendingTask(arg1, arg2, arg3, extra, completion, 1)
            2 -> return SuspendingTask(arg1, arg2, arg3, extra, completion, 2)
            3 -> {
                val task = SuspendingTask(arg2, arg3, extra, completion, 3)
                task.arg1 = value
                return task
            }
            4 -> {
                val task = SuspendingTask(arg3, extra, completion, 4)
                task.arg1 = value
                return task
            }
            5 -> {
                val task = SuspendingTask(arg2 as FlowSource, arg3 as MutableSharedFlow<Any?>, extra, completion)
                task.arg1 = value
                return task
            }
            6 -> return SuspendingTask(arg2 as SharingStarted, arg3 as FlowSource, extra as MutableSharedFlow<Any?>, arg1, completion)
            7 -> {
                val task = SuspendingTask(arg3, extra, completion, 7)
                task.arg1 = value
                return task
            }
            8 -> {
                val task = SuspendingTask(arg2, arg3, extra, completion, 8)
                task.arg1 = value
                return task
            }
            9 -> return SuspendingTask(arg2, arg3, extra, completion, 9)
            10 -> {
                // Cases 10, 11 and 12 read only extra and the call's value, so arg2 and arg3 start
                // empty in the copy.
                val task = SuspendingTask(10, extra, completion)
                task.arg1 = value
                return task
            }
            11 -> {
                val task = SuspendingTask(11, extra, completion)
                task.arg1 = value
                return task
            }
            12 -> {
                val task = SuspendingTask(12, extra, completion)
                task.arg1 = value
                return task
            }
            13 -> return SuspendingTask(arg2 as SettingsFetcher, arg1 as Map<*, *>, arg3 as SuspendingTask, extra as Function2<Any?, Any?, Any?>, completion)
            14 -> return SuspendingTask(arg3, extra, completion, 14)
            15 -> {
                val task = SuspendingTask(arg2, arg3, extra, completion, 15)
                task.arg1 = value
                return task
            }
            16 -> {
                val task = SuspendingTask(arg2, arg3, extra, completion, 16)
                task.arg1 = value
                return task
            }
            17 -> {
                val task = SuspendingTask(arg2 as Function1<Any?, Any?>, arg3 as AtomicReference<Any?>, extra as Function2<Any?, Any?, Any?>, completion)
                task.arg1 = value
                return task
            }
            else -> {
                // Any caseId without its own branch is rebuilt as a case 18 copy. This requires
                // arg3 to be a FlowCollector and extra a Function2.
                val task = SuspendingTask(arg3 as FlowCollector<Any?>, extra as Function2<Any?, Any?, Any?>, completion)
                task.arg1 = value
                return task
            }
        }
    }

    /**
     * Runs the body for caseId from the point recorded in label. result carries the outcome of the
     * call that suspended, and getOrThrow rethrows its failure, so an error from a suspended call
     * surfaces at the matching resume point. Returns COROUTINE_SUSPENDED while waiting, and the
     * body's result otherwise.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val captured = extra
        when (caseId) {
            0 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Hands all four captured values to a ScopedBlock and runs it. label is set
                    // before the call, so a later resume lands in the state 1 branch, which also
                    // ends in the throw below.
                    val block = ScopedBlock(arg1, arg2, arg3, captured, null, 0)
                    label = 1
                    if (ScopedCalls.runScoped(block, this) == suspended) {
                        return suspended
                    }
                }
                // Returning from the scoped block is not expected.
                throw NoWhenBranchMatchedException()
            }
            1 -> {
                val animated = arg2 as AnimatedValue
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Nothing is done when the target already equals the animation's target state.
                    // In that case the finish callback below is not called either.
                    if (arg1 == animated.targetState.value) {
                        return Unit
                    }
                    val target = arg1
                    // The spec is read from the observable in arg3 when the animation starts, so a
                    // later change to that observable does not affect this run.
                    val spec = (arg3 as ObservableValue).value as MotionSpec
                    label = 1
                    if (AnimatedValue.animateTo(arg2 as AnimatedValue, target, spec, null, this, 12) == suspended) {
                        return suspended
                    }
                }
                // After the animation ends, extra is read as an observable holding an optional
                // callback, which receives the final animated value. A null callback is skipped.
                val onFinished = (captured as ObservableValue).value as Function1<Any?, Any?>?
                if (onFinished != null) {
                    onFinished.invoke(animated.value)
                }
                return Unit
            }
            2 -> {
                val captureResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    captureResult = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler = arg1 as ScrollCaptureHandler
                    val session = arg2 as ScrollCaptureSession
                    val rect = arg3 as Rect
                    // The platform Rect is copied into IntBounds edge by edge for the capture
                    // call; for example, Rect(0, 10, 100, 210) becomes IntBounds(0, 10, 100, 210).
                    val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    captureResult = ScrollCaptureHandler.captureImage(handler, session, bounds, this)
                    if (captureResult == suspended) {
                        return suspended
                    }
                }
                // The capture result is converted back to a Rect and handed to the Consumer held
                // in extra.
                val captured2 = captureResult as IntBounds
                (captured as Consumer<Rect>).accept(BoundsConversions.toRect(captured2))
                return Unit
            }
            3 -> {
                val session = arg2 as ScrollSession
                // The session's completion signal is finished on every exit. Both the success path
                // and the catch block below finish it, then clear isScrolling and
                // hasPendingRequest.
                val signal = session.completion
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The scope's job is read only on the first step. On a resume it is null, since it
                // was already passed into the block.
                val job = if (state == 0) {
                    result.getOrThrow()
                    (arg1 as TaskScope).scopeContext().job
                } else {
                    null
                }
                var cancellation: CancellationException? = null
                try {
                    if (state != 0) {
                        result.getOrThrow()
                    } else {
                        // isScrolling is raised before the session mutex is taken, and it is
                        // lowered again on every exit below.
                        session.isScrolling = true
                        val mutex = session.mutex
                        val block = ScopedBlock(arg3, session, captured, job, null, 1)
                        label = 1
                        // The block runs under the session mutex at MutationPriority.Default, with
                        // arg3, the session, extra and the scope's job captured.
                        if (mutex.mutate(MutationPriority.Default, block, this) == suspended) {
                            return suspended
                        }
                    }
                    // Reached only when the guarded block returned normally. A failure skips it
                    // and goes to the catch, which finishes the signal with the cancellation as
                    // cause (or null for other failures) and then rethrows.
                    signal.complete()
                } catch (failure: Throwable) {
                    // Only a cancellation is handed on as the cause.
                    if (failure is CancellationException) {
                        cancellation = failure
                    }
                    session.isScrolling = false
                    signal.finish(cancellation)
                    session.hasPendingRequest = false
                    throw failure
                }
                // Success path: the same cleanup as the catch block, with no cause.
                session.isScrolling = false
                signal.finish(null)
                session.hasPendingRequest = false
                return Unit
            }
            4 -> {
                val pending: Ref.ObjectRef<Any?>
                val collector: FlowCollector<Any?>
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    pending = arg2 as Ref.ObjectRef<Any?>
                    collector = arg1 as FlowCollector<Any?>
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    collector = arg1 as FlowCollector<Any?>
                    // A fresh holder starts at null and is shared with the ForwardingCollector
                    // below, so whatever it records persists across the items of the source.
                    pending = Ref.ObjectRef<Any?>()
                    pending.element = null
                    arg1 = collector
                    arg2 = pending
                    label = 1
                    // Emits null downstream before anything from the source.
                    if (StreamOps.emit(collector, null, this) == suspended) {
                        return suspended
                    }
                }
                val source = arg3 as FlowSource
                val forwarding = ForwardingCollector(pending, captured, collector, 3)
                // The collector and holder are now held by the forwarding collector, so the slots
                // are cleared before the final suspending call. Resuming at label 2 only rethrows
                // a failure or returns.
                arg1 = null
                arg2 = null
                label = 2
                if (StreamOps.collect(source, forwarding, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            5 -> {
                val shared = arg3 as MutableSharedFlow<Any?>
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Ordinals follow the declaration order of SharingCommand: 0 is START, 1 is
                    // STOP and 2 is STOP_AND_RESET_REPLAY_CACHE. STOP needs no work in this body.
                    val ordinal = (arg1 as SharingCommand).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw NoWhenBranchMatchedException()
                            }
                            // On reset, a missing initial value clears the replay cache. Otherwise
                            // the initial value is emitted again with tryEmit, which does not
                            // suspend.
                            if (captured === kotlinx.coroutines.flow.NO_VALUE) {
                                (shared as MutableSharedFlow<Any?>).resetReplayCache()
                            } else {
                                (shared as MutableSharedFlow<Any?>).tryEmit(captured)
                            }
                        }
                    } else {
                        val upstream = arg2 as FlowSource
                        label = 1
                        // START collects the upstream into the shared flow. This call returns only
                        // when the upstream completes or fails.
                        if (StreamOps.collect(upstream, shared as FlowCollector<Any?>, this) == suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            6 -> {
                // Labels used: 1 after eager collection, 2 after waiting for a subscriber, 3 after
                // the lazy collection and 4 after following the commands. Only label 2 continues
                // working on resume; the others just return.
                val upstream = arg3 as FlowSource
                val shared = captured as MutableSharedFlow<Any?>
                if (state != 0) {
                    if (state == 1) {
                        result.getOrThrow()
                        return Unit
                    }
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val policy = arg2 as SharingStarted
                    // An eager policy starts collecting at once, regardless of subscribers.
                    if (policy === StartPolicies.EAGER) {
                        label = 1
                        if (StreamOps.collect(upstream, shared as FlowCollector<Any?>, this) == suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (policy !== StartPolicies.LAZY) {
                        // Any other policy turns the subscription count into commands via
                        // policy.command, passed through distinctUntilChanged. Each command is
                        // handed to a case 5 task carrying the upstream, the shared flow and the
                        // initial value from arg1, and that task's invoke runs every call in a
                        // fresh copy.
                        val commands = StreamOps.distinctUntilChanged(policy.command(shared.subscriptionCount))
                        val task = SuspendingTask(upstream, shared as MutableSharedFlow<Any?>, arg1, null)
                        label = 4
                        if (StreamOps.collectLatest(commands, task, this) == suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    // Waits for the first subscriber before collecting.
                    val subscriptions = shared.subscriptionCount
                    val check = FloatPositiveSuspendLambda(2, null)
                    label = 2
                    if (StreamOps.first(subscriptions, check, this) == suspended) {
                        return suspended
                    }
                }
                // Reached after the subscriber wait, either directly or on resume at label 2. From
                // here the upstream is collected into the shared flow until it ends.
                label = 3
                if (StreamOps.collect(upstream, shared as FlowCollector<Any?>, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            7 -> {
                val scale: FloatHolder
                val scope: TaskScope
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        scale = arg2 as FloatHolder
                        scope = arg1 as TaskScope
                        result.getOrThrow()
                    } else {
                        scale = arg2 as FloatHolder
                        scope = arg1 as TaskScope
                        result.getOrThrow()
                        if (scale.value == 0.0f) {
                            val scaleChanges = SnapshotStreams.snapshotStream(ScopeValueProvider(15, scope))
                            val check = FloatPositiveSuspendLambda(2, null)
                            arg1 = scope
                            arg2 = scale
                            label = 2
                            if (StreamOps.first(scaleChanges, check, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                } else {
                    result.getOrThrow()
                    scope = arg1 as TaskScope
                    // The scale holder starts at 1, so the first frame is awaited without first
                    // waiting for a positive scale.
                    scale = FloatHolder(1.0f)
                    scale.value = 1.0f
                }
                // Runs one frame after another; while the scale is zero, waits until it turns positive.
                while (true) {
                    // A fresh frame callback is built each round, carrying arg3, extra, the scale
                    // holder and the scope.
                    val frame = FrameTickCallback(arg3, captured, scale, scope, 3)
                    arg1 = scope
                    arg2 = scale
                    label = 1
                    if (context.get(ContextKeys.DURATION_SCALE) != null) {
                        throw ClassCastException()
                    }
                    // When the frame wait suspends, the loop is left and the body reports
                    // suspension. The resume re-enters at label 1 and checks the scale before
                    // looping again.
                    if (FrameClocks.of(context).awaitFrame(frame) == suspended) {
                        break
                    }
                    // When the scale holder reads exactly 0 after a frame, the next frame waits
                    // until the check accepts a value from the scope's snapshot stream.
                    if (scale.value == 0.0f) {
                        val scaleChanges = SnapshotStreams.snapshotStream(ScopeValueProvider(15, scope))
                        val check = FloatPositiveSuspendLambda(2, null)
                        arg1 = scope
                        arg2 = scale
                        label = 2
                        if (StreamOps.first(scaleChanges, check, this) == suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            8 -> {
                val target = arg3 as Any?
                val controller = arg2 as TransitionController
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg1 as TaskScope
                    val currentState = controller.currentState
                    val fraction = controller.fraction
                    // If the current state differs from the target, the controller seeks there
                    // while holding its mutex. With no animation set, it returns at once.
                    if (currentState.value != target) {
                        label = 1
                        val animation = controller.animation
                        if (animation == null || MutexCalls.withLock(controller.mutex, SeekToTargetBlock(animation, controller, target, null), this) != suspended) {
                            return Unit
                        }
                    } else {
                        // Runs the remaining fraction of the total duration back to zero.
                        val durationMillis = ((captured as TransitionAnimation).totalDurationNanos.value as Number).toLong() / 1000000
                        val start = fraction.floatValue()
                        // The run length scales with the remaining fraction: a fraction of 0.4 of
                        // a 500 ms total gives a 200 ms animation from 0.4 down to 0.
                        val spec = AnimationSpecs.spec((fraction.floatValue() * durationMillis).toInt(), 0, null, 6)
                        val updater = FractionUpdater(scope, controller, target)
                        label = 2
                        if (Animations.animate(start, 0.0f, 0.0f, spec, updater, this) != suspended) {
                            return Unit
                        }
                    }
                    return suspended
                }
                // Both resume points land here once the seek or the animation has finished.
                return Unit
            }
            9 -> {
                val collected: BooleanHolder
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    collected = arg1 as BooleanHolder
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Without progress reporting, the block is not run at all.
                    if (!(arg2 as ProgressOptions).reportsProgress) {
                        return Unit
                    }
                    collected = BooleanHolder()
                    val block = arg3 as Function2<Any?, Any?, Any?>
                    val progress = StreamOps.receiveAsStream((captured as ProgressChannelOwner).channel as ReceiveChannel<Any?>)
                    val marker = CollectedFlagSetter(1, collected, null)
                    // The flag holder is handed only to the start marker of the stream given to
                    // the block. The check below requires the flag to be enabled once the block
                    // returns.
                    val stream = StreamOps.onStart(progress, marker)
                    arg1 = collected
                    label = 1
                    if (block.invoke(stream, this) == suspended) {
                        return suspended
                    }
                }
                // Rejects a block that returned without the flag being set, for example one that
                // ignored the stream.
                if (!collected.enabled) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return Unit
            }
            10 -> {
                val source = captured as PagingEventSource
                val holder: PageStateHolder
                val scope: ProducerScope<Any?>
                val lock: Mutex
                if (state != 0 && state != 2) {
                    if (state == 1) {
                        val staleHolder = (arg3 as Mutex?) as Any? as PageStateHolder?
                        if (arg2 as PageStateHolder? != null) {
                            throw ClassCastException()
                        }
                        arg1 as ProducerScope<Any?>?
                        result.getOrThrow()
                        try {
                            staleHolder!!.state.reset(null)
                        } catch (failure: Throwable) {
                            throw NullPointerException()
                        }
                        throw NullPointerException()
                    }
                    if (state != 3) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    lock = arg3 as Mutex
                    holder = arg2 as PageStateHolder
                    scope = arg1 as ProducerScope<Any?>
                    result.getOrThrow()
                } else {
                    if (state != 0) {
                        scope = arg1 as ProducerScope<Any?>
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        scope = arg1 as ProducerScope<Any?>
                        // The compareAndSet lets only the first collection through. Any later one
                        // throws before launching anything.
                        if (!source.collectStarted.compareAndSet(false, true)) {
                            throw IllegalStateException("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
                        }
                        // Three child coroutines are started in the producer scope, two of them
                        // sharing a rendezvous channel (capacity 0, so each send waits for a
                        // matching receive).
                        CoroutineLauncher.launch(scope, null, null, PageEventForwarder(source, scope, null, 29), 3)
                        val channel = Channel<Any?>(0)
                        CoroutineLauncher.launch(scope, null, null, ChannelPump(source, channel, null, 0), 3)
                        CoroutineLauncher.launch(scope, null, null, TaskBlock(channel, source, null, 25), 3)
                        arg1 = scope
                        arg2 = null
                        arg3 = null
                        label = 2
                        // Waits for the source to report that it is initialized before its state
                        // holder is read.
                        if (source.awaitInitialized(this) == suspended) {
                            return suspended
                        }
                    }
                    holder = source.stateHolder
                    lock = holder.lock
                    arg1 = scope
                    arg2 = holder
                    arg3 = lock
                    label = 3
                    // The holder's lock is taken before the load states are read. The three slots
                    // hold the scope, holder and lock so the label 3 resume can restore them.
                    if (MutexCalls.lock(lock, this) == suspended) {
                        return suspended
                    }
                }
                // The lock is released in finally, so a failure while reading the refresh state
                // still frees it.
                val loadState = try {
                    holder.state.loadStates.stateOf(LoadKind.REFRESH)
                } finally {
                    lock.unlock(null)
                }
                // A refresh is launched unless one is already in progress.
                if (loadState !is LoadInProgress) {
                    PagingEventSource.launchRefresh(source, scope)
                }
                return Unit
            }
            11 -> {
                val collector: FlowCollector<Any?>
                val lock: Mutex
                val holder: PageStateHolder
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    collector = arg3 as FlowCollector<Any?>
                    lock = arg2 as Mutex
                    holder = arg1 as PageStateHolder
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    collector = arg1 as FlowCollector<Any?>
                    // Uses the same holder lock as the refresh check in case 10.
                    holder = (captured as PagingEventSource).stateHolder
                    lock = holder.lock
                    arg1 = holder
                    arg2 = lock
                    arg3 = collector
                    label = 1
                    if (MutexCalls.lock(lock, this) == suspended) {
                        return suspended
                    }
                }
                // The snapshot is taken and the lock released in finally before the emit, so the
                // collector never runs while this body holds the lock.
                val loadStates = try {
                    holder.state.loadStates.snapshot()
                } finally {
                    lock.unlock(null)
                }
                // The slots are cleared before the emit, so this body does not keep the holder,
                // lock or collector while downstream runs.
                val event = LoadStatesEvent(loadStates, null)
                arg1 = null
                arg2 = null
                arg3 = null
                label = 2
                if (StreamOps.emit(collector, event, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            12 -> {
                val source = captured as RemoteSettingsSource
                val cacheDurationKey = SettingsCache.CACHE_DURATION
                // The three parsed values live in Ref holders so they can be parked in the slots
                // across the cache writes. Each resume branch restores only the holders that later
                // steps still read.
                lateinit var samplingRate: Ref.ObjectRef<Any?>
                lateinit var sessionTimeout: Ref.ObjectRef<Any?>
                lateinit var cacheDuration: Ref.ObjectRef<Any?>
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val json = arg1 as JSONObject
                        Objects.toString(json)
                        samplingRate = Ref.ObjectRef<Any?>()
                        sessionTimeout = Ref.ObjectRef<Any?>()
                        cacheDuration = Ref.ObjectRef<Any?>()
                        var sessionsEnabled: Boolean?
                        if (json.has("app_quality")) {
                            // Reads up to four optional keys from the nested object. A
                            // JSONException inside the try is logged, and values read before it
                            // are kept.
                            val appQuality = json.get("app_quality") as JSONObject
                            sessionsEnabled = null
                            try {
                                if (appQuality.has("sessions_enabled")) {
                                    sessionsEnabled = appQuality.get("sessions_enabled") as Boolean
                                } else {
                                    sessionsEnabled = null
                                }
                                if (appQuality.has("sampling_rate")) {
                                    samplingRate.element = appQuality.get("sampling_rate") as Double
                                }
                                if (appQuality.has("session_timeout_seconds")) {
                                    sessionTimeout.element = appQuality.get("session_timeout_seconds") as Int
                                }
                                if (appQuality.has("cache_duration")) {
                                    cacheDuration.element = appQuality.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
                            }
                        } else {
                            sessionsEnabled = null
                        }
                        // Each setting is written to the cache only when present, with
                        // sessions_enabled first at label 1.
                        if (sessionsEnabled != null) {
                            val cache = source.settingsCache()
                            arg1 = samplingRate
                            arg2 = sessionTimeout
                            arg3 = cacheDuration
                            label = 1
                            if (cache.updateValue(SettingsCache.SESSIONS_ENABLED, sessionsEnabled, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        cacheDuration = arg3 as Ref.ObjectRef<Any?>
                        sessionTimeout = arg2 as Ref.ObjectRef<Any?>
                        samplingRate = arg1 as Ref.ObjectRef<Any?>
                        result.getOrThrow()
                    }
                    2 -> {
                        cacheDuration = arg2 as Ref.ObjectRef<Any?>
                        samplingRate = arg1 as Ref.ObjectRef<Any?>
                        result.getOrThrow()
                    }
                    3 -> {
                        cacheDuration = arg1 as Ref.ObjectRef<Any?>
                        result.getOrThrow()
                    }
                    4, 5 -> result.getOrThrow()
                    6 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each step below runs only if an earlier resume point has not passed it.
                if (state <= 1 && sessionTimeout.element as Int? != null) {
                    val cache = source.settingsCache()
                    val timeout = sessionTimeout.element as Int?
                    arg1 = samplingRate
                    arg2 = cacheDuration
                    arg3 = null
                    label = 2
                    if (cache.updateValue(SettingsCache.SESSION_TIMEOUT, timeout, this) == suspended) {
                        return suspended
                    }
                }
                if (state <= 2 && samplingRate.element as Double? != null) {
                    val cache = source.settingsCache()
                    val rate = samplingRate.element as Double?
                    arg1 = cacheDuration
                    arg2 = null
                    arg3 = null
                    label = 3
                    if (cache.updateValue(SettingsCache.SAMPLING_RATE, rate, this) == suspended) {
                        return suspended
                    }
                }
                // durationStored stays Unit when a received duration was written or a resume has
                // already passed this step. It becomes null only when no duration arrived, which
                // triggers the default below. Resuming at label 4 or 5 keeps Unit, so neither
                // write repeats.
                var durationStored: Any? = Unit
                if (state <= 3) {
                    if (cacheDuration.element as Int? == null) {
                        durationStored = null
                    } else {
                        val cache = source.settingsCache()
                        val duration = cacheDuration.element as Int?
                        arg1 = null
                        arg2 = null
                        arg3 = null
                        label = 4
                        if (cache.updateValue(cacheDurationKey, duration, this) == suspended) {
                            return suspended
                        }
                    }
                }
                if (durationStored == null) {
                    // No cache duration received: store one day in seconds.
                    val cache = source.settingsCache()
                    arg1 = null
                    arg2 = null
                    arg3 = null
                    label = 5
                    if (cache.updateValue(cacheDurationKey, 86400, this) == suspended) {
                        return suspended
                    }
                }
                // Each run that gets this far ends by recording the current time as the cache
                // update time. Resuming at label 6 just returns.
                val cache = source.settingsCache()
                val currentTimeMillis = System.currentTimeMillis()
                arg1 = null
                arg2 = null
                arg3 = null
                label = 6
                if (cache.updateValue(SettingsCache.CACHE_UPDATED_TIME, currentTimeMillis, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            13 -> {
                // Labels: 1 after the success task, 2 after reporting a bad status, 3 after
                // reporting an exception. A failure raised on resume at label 1 or 2 is reported
                // through onFailure at label 3; a failure at label 3 is rethrown.
                val onFailure = captured as Function2<Any?, Any?, Any?>
                val failure: Exception
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        if (state != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    failure = try {
                        result.getOrThrow()
                        return Unit
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    result.getOrThrow()
                    failure = try {
                        // Sends a GET request asking for JSON, with each header entry set as a
                        // request property. Keys and values must be strings, or the casts throw.
                        val connection = SettingsFetcher.settingsUrl(arg2 as SettingsFetcher).openConnection() as HttpsURLConnection
                        connection.setRequestMethod("GET")
                        connection.setRequestProperty("Accept", "application/json")
                        for (entry in (arg1 as Map<*, *>).entries) {
                            connection.setRequestProperty(entry.key as String, entry.value as String)
                        }
                        val responseCode = connection.getResponseCode()
                        // Only status 200 counts as success. Any other code, for example 404, is
                        // passed to onFailure as "Bad response code: 404".
                        if (responseCode == 200) {
                            val inputStream = connection.getInputStream()
                            val reader = BufferedReader(InputStreamReader(inputStream))
                            val builder = StringBuilder()
                            // Lines are joined without separators. JSON parsing accepts this,
                            // because line breaks between JSON tokens are only whitespace.
                            while (true) {
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                            reader.close()
                            inputStream.close()
                            val json = JSONObject(builder.toString())
                            // The parsed object is passed to the success task as its first
                            // argument, with this body as the continuation.
                            val onSuccess = arg3 as SuspendingTask
                            label = 1
                            if (onSuccess.invoke(json, this) == suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        val message = "Bad response code: $responseCode"
                        label = 2
                        if (onFailure.invoke(message, this) == suspended) {
                            return suspended
                        }
                        return Unit
                    } catch (e: Exception) {
                        // Any exception thrown synchronously by the request, the parsing or either
                        // callback call lands here and is reported below.
                        e
                    }
                }
                // The message falls back to toString when the exception has none.
                val message = failure.message ?: failure.toString()
                label = 3
                if (onFailure.invoke(message, this) == suspended) {
                    return suspended
                }
                return Unit
            }
            14 -> {
                val lock: Mutex
                // Labels: 1 after acquiring the mutex in arg3, 2 after the guarded block. Once the
                // mutex is acquired, it is unlocked on every exit: on success, on a synchronous
                // failure of the block and on a failed resume.
                if (state != 2) {
                    val block: TaskBlock
                    if (state != 0) {
                        if (state != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        block = arg2 as TaskBlock
                        lock = arg1 as Mutex
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        val asyncLock = arg3 as Mutex
                        block = captured as TaskBlock
                        arg1 = asyncLock
                        arg2 = block
                        label = 1
                        if (MutexCalls.lock(asyncLock, this) == suspended) {
                            return suspended
                        }
                        lock = asyncLock
                    }
                    val outcome = try {
                        // The slot keeps the lock across the suspension so the label 2 resume can
                        // release it.
                        val guarded = LockedTaskBlock(block, null)
                        arg1 = lock
                        arg2 = null
                        label = 2
                        ScopedCalls.runScoped(guarded, this)
                    } catch (failure: Throwable) {
                        (lock as Mutex).unlock(null)
                        throw failure
                    }
                    if (outcome == suspended) {
                        return suspended
                    }
                } else {
                    lock = arg1 as Mutex
                    try {
                        result.getOrThrow()
                    } catch (failure: Throwable) {
                        (lock as Mutex).unlock(null)
                        throw failure
                    }
                }
                (lock as Mutex).unlock(null)
                return Unit
            }
            15 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg1 as TaskScope
                    Dispatchers.Default
                    // The block runs on the immediate main dispatcher, so it proceeds without a
                    // redispatch when the caller is already on the main thread.
                    val mainDispatcher = Dispatchers.Main.immediate
                    val block = MainThreadBlock(arg2, arg3, scope, captured, null, 4)
                    label = 1
                    if (CoroutineLauncher.withContext(mainDispatcher, block, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            16 -> {
                val continuation: Continuation<Any?>
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    continuation = arg1 as Continuation<Any?>
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The scope's context must contain a ContinuationInterceptor that is a
                    // CoroutineDispatcher; otherwise the !! or the cast throws.
                    val element = (arg1 as TaskScope).scopeContext().get(ContinuationInterceptor.Key)!!
                    val dispatcher = element as CoroutineDispatcher
                    val owner = arg2 as ThreadStateOwner
                    val wrapper = DispatcherWrapper(dispatcher)
                    val threadLocal = owner.threadLocal
                    // While the block runs, the thread-local holds the wrapper's identity hash
                    // code.
                    val marker = System.identityHashCode(wrapper)
                    val threadElement = threadLocal.asContextElement(marker)
                    // The block runs on the same dispatcher, with the wrapper and the thread-local
                    // element added to its context.
                    val targetContext = (dispatcher as CoroutineContext).plus(wrapper).plus(threadElement)
                    continuation = arg3 as Continuation<Any?>
                    val block = captured as Function2<Any?, Any?, Any?>
                    arg1 = continuation
                    label = 1
                    outcome = CoroutineLauncher.withContext(targetContext, block, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // The block's result is forwarded to the continuation from arg3, and this body
                // itself returns Unit.
                continuation.resumeWith(Result.success(outcome))
                return Unit
            }
            17 -> {
                val reference = arg3 as AtomicReference<Any?>
                val entry: RunningTask
                var outcome: Any? = null
                var failure: Throwable? = null
                if (state == 2) {
                    entry = arg1 as RunningTask
                    try {
                        outcome = result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (state != 0) {
                        if (state != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        entry = arg1 as RunningTask
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        val scope = arg1 as TaskScope
                        // The new entry pairs this scope's job with the value the factory produces
                        // for the scope.
                        entry = RunningTask(scope.scopeContext().job, (arg2 as Function1<Any?, Any?>).invoke(scope))
                        // A previous run is cancelled and awaited before this one starts.
                        val previous = reference.getAndSet(entry) as RunningTask?
                        if (previous != null) {
                            // The previous run's job is cancelled and joined, so this block starts
                            // only after that job has completed.
                            val previousJob = previous.job
                            arg1 = entry
                            label = 1
                            previousJob.cancel(null)
                            if (StreamOps.join(previousJob, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    // A failure of the block is held rather than thrown, so the slot can be
                    // cleared before it is rethrown.
                    try {
                        val block = captured as Function2<Any?, Any?, Any?>
                        val value = entry.value
                        arg1 = entry
                        label = 2
                        outcome = block.invoke(value, this)
                        if (outcome == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Clears the slot only while it still holds this run.
                while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                }
                // The stored failure is rethrown only after the slot cleanup; otherwise the
                // block's own result is returned.
                if (failure != null) {
                    throw failure
                }
                return outcome
            }
            else -> {
                val reader: ChannelIterator<Any?>
                val job: Job
                var hasNext: Any?
                if (state == 1) {
                    reader = arg2 as ChannelIterator<Any?>
                    job = arg1 as Job
                    hasNext = result.getOrThrow()
                } else {
                    if (state != 0) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        reader = arg2 as ChannelIterator<Any?>
                        job = arg1 as Job
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        val scope = arg1 as TaskScope
                        // A rendezvous channel links the launched producer to this loop, so items
                        // are handed over one at a time.
                        val channel = Channel<Any?>(0)
                        // The producer block from extra runs in its own child job, kept in arg1 so
                        // it can be cancelled once the channel is exhausted.
                        job = CoroutineLauncher.launch(scope, null, null, ChannelPump(channel, captured as Function2<Any?, Any?, Any?>, null), 3)
                        reader = channel.iterator()
                    }
                    // The job and iterator are stored before each suspending call, since both
                    // resume points read them back from the slots.
                    arg1 = job
                    arg2 = reader
                    label = 1
                    hasNext = StreamOps.hasNext(reader, this)
                    if (hasNext == suspended) {
                        return suspended
                    }
                }
                // Forwards every received item; cancels the producer once the channel is drained.
                do {
                    // When hasNext reports false, the producer job is cancelled and the body ends.
                    if (!(hasNext as Boolean)) {
                        job.cancel(null)
                        return Unit
                    }
                    val item = reader.next()
                    val collector = arg3 as FlowCollector<Any?>
                    arg1 = job
                    arg2 = reader
                    label = 2
                    // A suspended emit leaves the loop with label 2. That resume rereads the job
                    // and reader and asks for the next item.
                    if (StreamOps.emit(collector, item, this) == suspended) {
                        break
                    }
                    arg1 = job
                    arg2 = reader
                    label = 1
                    hasNext = StreamOps.hasNext(reader, this)
                } while (hasNext !== suspended)
                return suspended
            }
        }
    }
}
