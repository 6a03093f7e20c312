/*
 * Packs seven coroutine bodies into one class, chosen by kind: a channel consumer that launches a
 * task per value, a mutation run under a priority mutex, a network fetch that writes to a cache, a
 * flow collection, a lifecycle-bound repeat, a gesture loop, and a view scale plus recomposition
 * run. A constructor captures the body's inputs in the slots first through sixth. combine calls
 * create to get a fresh copy bound to a new completion and receiver, then starts it with
 * invokeSuspend. Before each call that may suspend, invokeSuspend saves what it needs in those
 * same slots and sets label, and on resumption it reads them back.
 */
package app.core

import android.view.View
import androidx.lifecycle.Lifecycle as LifecycleTracker
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleObserver as ViewLifecycleObserver
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import java.util.concurrent.CancellationException
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Mutex as MutexImpl
import app.core.ActiveMutation as Mutation
import app.core.PriorityMutex as MutationGuard

/**
 * These aliases name the flow, channel, iterator and two-argument block types that the kinds cast
 * their slots to.
 */
private typealias ValueStream = Flow<Any?>

private typealias ValueChannel = ReceiveChannel<Any?>

private typealias ValueIterator = ChannelIterator<Any?>

private typealias RepeatBlock = Function2<Any?, Any?, Any?>

/**
 * create rebuilds kinds 0, 2 and 4 through the first constructor, while kinds 1, 3, 5 and 6 each
 * have a constructor that fixes the kind and casts its arguments into place.
 */
class SuspendLambdaTask : SuspendLambda, BinaryCombiner {

    // first through sixth are untyped slots whose meaning depends on kind, and invokeSuspend
    // reuses them to keep locals across suspension, so a slot can change type mid-run; in kind 1,
    // for example, second holds the CoroutineScope at start and then the ActiveMutation.
    var first: Any? = null

    var second: Any? = null

    val third: Any?

    val fourth: Any?

    var fifth: Any? = null

    var sixth: Any? = null

    // Chooses which body combine, create and invokeSuspend run; every when in those methods sends
    // unmatched values to its else branch, so any kind other than 0 to 5 behaves as 6.
    val kind: Int

    // Only 0 and 1, plus 2 for kinds 1 and 2, are accepted; any other value on entry makes
    // invokeSuspend throw IllegalStateException.
    var label: Int = 0

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, label: Int) : super(
        2,
        completion
    ) {
        // The parameter named label becomes kind, not the label field, so every new task starts
        // its state machine at 0.
        this.kind = label

        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        stream: ValueStream,
        scope: CoroutineScope,
        target: CollectTarget,
        primaryText: String,
        secondaryText: String,
        block: UnaryFunction,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // The stream and scope go in fifth and sixth so create can copy them, because kind 3
        // ignores the receiver passed to create.
        this.kind = 3

        this.fifth = stream
        this.sixth = scope
        this.first = target
        this.second = primaryText
        this.third = secondaryText
        this.fourth = block
    }

    constructor(guard: MutationGuard, block: UnaryFunction, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1

        // Only third and fourth are set here; second receives the CoroutineScope from create
        // before invokeSuspend runs.
        this.third = guard
        this.fourth = block as SuspendLambda
    }

    constructor(
        pointerScope: PointerScope,
        handler: TernaryFunction,
        onFirst: UnaryFunction,
        onSecond: UnaryFunction,
        onThird: UnaryFunction,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // sixth is left empty here and receives the CoroutineScope from create.
        this.kind = 5

        this.fifth = pointerScope
        this.first = handler
        this.second = onFirst
        this.third = onSecond
        this.fourth = onThird as CallbackFunction
    }

    constructor(
        targetRef: ValueRef,
        runner: RecompositionRunner,
        host: LifecycleHost,
        observer: ViewLifecycleObserver,
        view: View,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // sixth is filled with the CoroutineScope by create, and invokeSuspend later replaces it
        // with the scale job.
        this.kind = 6

        this.fifth = targetRef
        this.first = runner
        this.second = host
        this.third = observer
        this.fourth = view
    }

    // Every branch does the same two steps with different casts: it builds a fresh copy through
    // create, then starts it with a Unit result, returning either COROUTINE_SUSPENDED or the
    // body's final value. Kind 2 expects a NetworkResponse as its first argument; all others
    // expect a CoroutineScope.
    override fun combine(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }

            1 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }

            2 -> {
                (create(p1 as NetworkResponse, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }

            3 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }

            4 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }

            5 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }

            else -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            }
        }
    }

    // Copies the captured values into a new task owned by completion p2, leaving this instance's
    // slots untouched; p1 is stored in sixth for kinds 0, 2, 5 and 6, in second for kind 1, and
    // dropped for kinds 3 and 4, which use values captured at construction.
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                SuspendLambdaTask(
                    first,
                    second,
                    third,
                    fourth,
                    p2 as Continuation<Any?>,
                    0
                ).also {
                    it.sixth = p1
                }
            }

            1 -> {
                SuspendLambdaTask(
                    third as MutationGuard,
                    (fourth as SuspendLambda) as UnaryFunction,
                    p2 as Continuation<Any?>
                ).also {
                    it.second = p1
                }
            }

            2 -> {
                SuspendLambdaTask(
                    first,
                    second,
                    third,
                    fourth,
                    p2 as Continuation<Any?>,
                    2
                ).also {
                    it.sixth = p1
                }
            }

            3 -> {
                SuspendLambdaTask(
                    fifth as ValueStream,
                    sixth as CoroutineScope,
                    first as CollectTarget,
                    second as String,
                    third as String,
                    fourth as UnaryFunction,
                    p2 as Continuation<Any?>
                )
            }

            4 -> {
                SuspendLambdaTask(
                    first,
                    second,
                    third,
                    fourth,
                    p2 as Continuation<Any?>,
                    4
                )
            }

            5 -> {
                SuspendLambdaTask(
                    fifth as PointerScope,
                    first as TernaryFunction,
                    second as UnaryFunction,
                    third as UnaryFunction,
                    (fourth as CallbackFunction) as UnaryFunction,
                    p2 as Continuation<Any?>
                ).also {
                    it.sixth = p1
                }
            }

            else -> {
                SuspendLambdaTask(
                    fifth as ValueRef,
                    first as RecompositionRunner,
                    second as LifecycleHost,
                    third as ViewLifecycleObserver,
                    fourth as View,
                    p2 as Continuation<Any?>
                ).also {
                    it.sixth = p1
                }
            }
        }
    }

    // Each kind runs its own state machine; label records the suspension point to resume from.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Holds the value this step was resumed with, or null on failure; each branch calls
        // getOrThrow first, so a failed resumption is rethrown before this value is used.
        val p1: Any? = result.getOrNull()
        when (kind) {
            0 -> {
                // For kind 0, first is the channel, second the event target, and third and fourth
                // the refs handed to each EventTask; once running, sixth holds the scope and fifth
                // the iterator.
                val channel = first as ValueChannel
                val suspended = COROUTINE_SUSPENDED
                val iterator: ValueIterator
                val scope: CoroutineScope
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = fifth as ValueIterator
                    scope = sixth as CoroutineScope
                    result.getOrThrow()
                    // On resumption the result is the Boolean from the hasNext call that
                    // suspended.
                    hasNext = p1
                } else {
                    result.getOrThrow()
                    scope = sixth as CoroutineScope
                    iterator = channel.iterator()
                    // Scope and iterator are stored before hasNext because it may suspend, and on
                    // resumption they are read back from sixth and fifth.
                    sixth = scope
                    fifth = iterator
                    label = 1
                    hasNext = StreamOps.hasNext(iterator, this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        // hasNext returns false once the channel is closed and drained, which ends
                        // this body with Unit.
                        return Unit
                    }
                    val received = iterator.next()
                    // Prefer the newest queued value over the one just received.
                    var latest: Any? = channel.tryReceive().getOrNull()
                    // Example: with A and B queued, next returns A and tryReceive takes B, so one
                    // task launches with B and A is dropped; only one extra value is taken per
                    // round, so with A, B and C queued, C is handled in the next round.
                    if (latest is FailedResult) {
                        latest = null
                    }
                    val value = latest ?: received
                    // Each value starts its own EventTask in scope; the loop does not wait for it
                    // and goes straight back to hasNext.
                    SharedFunctions.launch(
                        scope,
                        null,
                        null,
                        EventTask(value, second as EventTarget, third as ValueRef, fourth as ValueRef, null, 1),
                        3
                    )
                    sixth = scope
                    fifth = iterator
                    label = 1
                    hasNext = StreamOps.hasNext(iterator, this)
                } while (hasNext !== suspended)
                return suspended
            }

            1 -> {
                // Kind 1 moves its slots with label: on start, second is the scope and fourth the
                // block; at label 1, first holds the guard, second the mutation, fifth the mutex
                // and sixth the block; at label 2, sixth holds the guard and first is cleared.
                var guard = third as MutationGuard
                val suspended = COROUTINE_SUSPENDED
                val mutex: Mutex
                val mutation: Mutation
                var outcome: Any? = null
                var failure: Throwable? = null
                // Label 2 means the block itself suspended and has now finished; its result or
                // failure goes on to the release step.
                if (label == 2) {
                    guard = sixth as MutationGuard
                    mutex = fifth as Mutex
                    mutation = second as Mutation
                    try {
                        result.getOrThrow()
                        outcome = p1
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val block: Any?
                    if (label == 0) {
                        result.getOrThrow()
                        val scope = second as CoroutineScope
                        // The scope's context must contain a Job; if it does not, the non-null
                        // assertion throws before anything is acquired.
                        val job = scope.coroutineContext.get(Job)!! as Job
                        mutation = Mutation(job)
                        val currentMutator = guard.currentMutator
                        // Claims the current-mutator slot by compare-and-set, and once the swap
                        // succeeds, cancels the previous holder's job with a CodedException. If
                        // the slot changes between the read and the swap, the inner loop stops and
                        // the outer loop reads the slot again.
                        acquire@ while (true) {
                            val previous = currentMutator.get() as Mutation?
                            if (previous != null) {
                                val priority = MutationPriority.Default
                                if (priority.compareTo(priority) < 0) {
                                    throw CancellationException("Current mutation had a higher priority")
                                }
                            }
                            do {
                                if (currentMutator.compareAndSet(previous, mutation)) {
                                    if (previous != null) {
                                        previous.job.cancel(CodedException(4, "Mutation interrupted"))
                                    }
                                    break@acquire
                                }
                            } while (currentMutator.get() === previous)
                        }
                        val lock = guard.mutex
                        block = fourth as SuspendLambda
                        second = mutation
                        fifth = lock
                        sixth = block
                        first = guard
                        label = 1
                        // The mutex is locked only after the slot is claimed, so a newer mutation
                        // cancels the older one before it waits for the lock the older one still
                        // holds.
                        if (MutexCalls.lock(lock, this) === suspended) {
                            return suspended
                        }
                        mutex = lock
                    } else {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        guard = first as MutationGuard
                        block = sixth as UnaryFunction
                        mutex = fifth as Mutex
                        mutation = second as Mutation
                        result.getOrThrow()
                    }
                    try {
                        second = mutation
                        fifth = mutex
                        sixth = guard
                        first = null
                        label = 2
                        // label is set to 2 before the block runs, so if the block suspends, its
                        // completion resumes this body at the release step with the block's
                        // result.
                        outcome = (block as Function1<Any?, Any?>).invoke(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // A failure thrown directly by the block skips this return and goes through
                    // the release step like a normal result.
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                }
                // Release the slot only if it still holds this mutation, then unlock.
                try {
                    // Example: if a newer mutation has replaced this one, the compare-and-set
                    // fails, the slot no longer equals this mutation, and the loop ends with the
                    // newer mutation left in place.
                    val currentMutator = guard.currentMutator
                    while (!currentMutator.compareAndSet(mutation, null) && currentMutator.get() === mutation) {
                    }
                } catch (e: Throwable) {
                    (mutex as MutexImpl).unlock(null)
                    throw e
                }
                (mutex as MutexImpl).unlock(null)
                // The mutex is unlocked before a block failure is rethrown, so it is released on
                // both paths.
                if (failure != null) {
                    throw failure
                }
                return outcome
            }

            2 -> {
                // For kind 2, first refers to the cache snapshot, third to the cached response,
                // second is the fetcher, and sixth is the network response passed to create.
                val responseRef = third as ValueRef
                val snapshotRef = first as ValueRef
                val fetcher = second as NetworkImageFetcher
                val url = fetcher.url
                val response = sixth as NetworkResponse
                val suspended = COROUTINE_SUSPENDED
                val bufferResult: Any?
                if (label == 2) {
                    result.getOrThrow()
                    bufferResult = p1
                } else {
                    val resultRef: ValueRef
                    val written: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        resultRef = fifth as ValueRef
                        result.getOrThrow()
                        written = p1
                    } else {
                        result.getOrThrow()
                        val snapshot = snapshotRef.value as CacheSnapshot?
                        val cachedResponse = responseRef.value as NetworkResponse?
                        sixth = response
                        fifth = snapshotRef
                        label = 1
                        // writeToCache may suspend; its result replaces the snapshot ref whether
                        // it returns at once or after resumption, because fifth keeps that same
                        // ref.
                        written = NetworkImageFetcher.writeToCache(fetcher, snapshot, cachedResponse, response, this)
                        if (written === suspended) {
                            return suspended
                        }
                        resultRef = snapshotRef
                    }
                    resultRef.value = written
                    val snapshot = snapshotRef.value
                    // A non-null snapshot after the write means the result is served from the
                    // cache: the cached response is reloaded from the snapshot, and its content
                    // type, if any, feeds the MIME type together with the URL.
                    if (snapshot != null) {
                        responseRef.value = fetcher.readCachedResponse(snapshot as CacheSnapshot)
                        val imageSource = fetcher.toImageSource(snapshotRef.value!! as CacheSnapshot)
                        val cachedResponse = responseRef.value as NetworkResponse?
                        val contentType = cachedResponse?.headers?.contentType()
                        return FetchResult(
                            imageSource,
                            NetworkImageFetcher.mimeTypeFor(url, contentType),
                            DataOrigin.NETWORK
                        )
                    }
                    // Without a snapshot, the body is read straight from the response; a missing
                    // body throws IllegalStateException.
                    val responseBody = response.body ?: throw IllegalStateException("body == null")
                    sixth = response
                    fifth = null
                    // fifth is cleared because resuming at label 2 goes straight to the buffer
                    // handling and needs only sixth.
                    label = 2
                    bufferResult = ExtensionFunctions.readBuffer(responseBody, this)
                    if (bufferResult === suspended) {
                        return suspended
                    }
                }
                val buffer = bufferResult as DataBuffer
                var result: Any? = null
                // An empty buffer leaves result null, so this body returns null instead of a
                // FetchResult; a non-empty one is wrapped with the fetcher's file system and the
                // response's content type.
                if (buffer.size > 0L) {
                    result = FetchResult(
                        BufferImageSource(buffer, fetcher.fileSystem(), null),
                        NetworkImageFetcher.mimeTypeFor(url, response.headers.contentType()),
                        DataOrigin.NETWORK
                    )
                }
                return result
            }

            3 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val stream = fifth as ValueStream
                    val scope = sixth as CoroutineScope
                    val target = first as CollectTarget
                    val primaryText = second as String
                    val secondaryText = third as String
                    val block = fourth as UnaryFunction
                    // All captured values go into a ValueCollector, and collect is the only
                    // suspension point; resuming at label 1 only checks for failure before
                    // returning Unit.
                    val collector = ValueCollector(scope, target, primaryText, secondaryText, block)
                    label = 1
                    if (StreamOps.collect(stream, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            4 -> {
                // For kind 4, first is the lifecycle, second the target state, third the scope and
                // fourth the block; fifth and sixth hold the job and observer refs across the
                // suspension.
                val lifecycle = first as LifecycleTracker
                val suspended = COROUTINE_SUSPENDED
                val jobRef: ValueRef
                val observerRef: ValueRef
                var failure: Throwable? = null
                if (label == 0) {
                    result.getOrThrow()
                    // A destroyed lifecycle cannot move to another state, so the body returns
                    // without adding an observer.
                    if (lifecycle.currentState == LifecycleState.DESTROYED) {
                        return Unit
                    }
                    jobRef = ValueRef()
                    observerRef = ValueRef()
                    var outcome: Any? = null
                    try {
                        val state = second as LifecycleState
                        val scope = third as CoroutineScope
                        val block = fourth as RepeatBlock
                        fifth = jobRef
                        sixth = observerRef
                        label = 1
                        val continuation = SuspendableContinuation(1, this.intercepted())
                        continuation.initCancellability()
                        // Event that starts the block for the requested state.
                        val startEvent = when (state.ordinal) {
                            // Lifecycle.State ordinals run DESTROYED 0, INITIALIZED 1, CREATED 2,
                            // STARTED 3, RESUMED 4; for example, STARTED maps to ON_START here and
                            // to ON_STOP below, while DESTROYED or INITIALIZED give null for both.
                            2 -> LifecycleEvent.ON_CREATE
                            3 -> LifecycleEvent.ON_START
                            4 -> LifecycleEvent.ON_RESUME
                            else -> null
                        }
                        // Event that cancels the block again.
                        val cancelEvent = when (state.ordinal) {
                            2 -> LifecycleEvent.ON_DESTROY
                            3 -> LifecycleEvent.ON_STOP
                            4 -> LifecycleEvent.ON_PAUSE
                            else -> null
                        }
                        val mutex = Mutex()
                        val observer =
                            LifecycleBlockObserver(startEvent, jobRef, scope, cancelEvent, continuation, mutex, block)
                        observerRef.value = observer
                        // The observer holds the continuation and is registered before takeResult;
                        // the body returns here while takeResult reports suspension and resumes at
                        // label 1 once that continuation is resumed.
                        lifecycle.addObserver(observer)
                        outcome = continuation.takeResult()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    observerRef = sixth as ValueRef
                    jobRef = fifth as ValueRef
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup runs after normal completion, after a thrown failure and after a failed
                // resumption: the job in jobRef is cancelled and the observer removed before any
                // failure is rethrown.
                val job = jobRef.value as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val observer = observerRef.value as LifecycleObserver?
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            5 -> {
                val pointerScope = fifth as PointerScope
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = sixth as CoroutineScope
                    // The pointer scope is wrapped in a PressScope and passed, with the three
                    // callbacks and the scope from sixth, to a GestureTask; runGestures is the
                    // only suspension point.
                    val pressScope = PressScope(pointerScope)
                    val handler = first as TernaryFunction
                    val onFirst = second as UnaryFunction
                    val onSecond = third as UnaryFunction
                    val onThird = fourth as CallbackFunction
                    val task = GestureTask(scope, handler, onFirst, onSecond, onThird as UnaryFunction, pressScope, null)
                    label = 1
                    if (GestureFunctions.runGestures(pointerScope, task, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                // For kind 6, fifth refers to the scale target, first is the runner, second the
                // lifecycle host, third the observer to remove and fourth the view; sixth starts
                // as the scope and then holds the scale job.
                val observer = third as ViewLifecycleObserver
                val host = second as LifecycleHost
                val suspended = COROUTINE_SUSPENDED
                var job: Job?
                var failure: Throwable? = null
                if (label == 0) {
                    result.getOrThrow()
                    val scope = sixth as CoroutineScope
                    job = null
                    var outcome: Any? = null
                    try {
                        // The target is optional; when it is null, no scale observation starts and
                        // job stays null.
                        val target = (fifth as ValueRef).value as ScaleTarget?
                        if (target != null) {
                            val scaleState = ScaleStates.observe((fourth as View).context.applicationContext)
                            val floatValue = (scaleState.value as Number).toFloat()
                            // The current scale is applied at once, then a StateTask is launched
                            // with the same state and target; its job is cancelled when this body
                            // ends.
                            target.scale.setFloatValue(floatValue)
                            job = SharedFunctions.launch(scope, null, null, StateTask(scaleState, target, null, 19), 3)
                        } else {
                            job = null
                        }
                        val runner = first as RecompositionRunner
                        // The job is saved in sixth before withContext so it can still be
                        // cancelled after resuming at label 1.
                        sixth = job
                        label = 1
                        val task = ModelTask(runner, null)
                        // The elements of this coroutine's context are carried into the runner's.
                        val context = this.context
                        val element = ContextFunctions.extract(context)
                        outcome = SharedFunctions.withContext(runner.context, ContextTask(runner, task, element, null), this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = sixth as Job?
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // As in kind 4, every exit after label 0 cancels the scale job and removes the
                // observer from the host's lifecycle before a failure is rethrown.
                job?.cancel(null)
                host.lifecycle.removeObserver(observer)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
        }
    }
}
