/*
 * A single resumable coroutine object that runs one of fourteen suspend bodies, chosen by kind: a
 * Room transaction wrapper, scroll steps, flow relays and channel producers, a lock-guarded
 * runner, editor and song card updates, a job-then-block sequence, text toolbar setup, a guarded
 * value publish, and camera preview callback setup. j asks o for a fresh copy carrying the
 * captured fields and the caller's continuation, then runs q on that copy. invokeSuspend also
 * feeds q when a callee resumes it. q reads label to find where to continue, and before each call
 * that may suspend it writes the next label and keeps any live locals in receiver or first.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.Camera
import android.net.Uri
import android.content.ClipData
import android.content.ClipboardManager
import android.view.ActionMode
import android.widget.Toast
import androidx.room.RoomDatabase as aw5
import app.core.AnimatedValue as oi
import com.brarolor.audiostatusmaker.R
import java.io.File
import java.util.LinkedHashSet
import kotlin.ByteArray
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext as sa1
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope as db1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job as al3
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Several suspend lambda bodies sharing one class; [kind] selects the body that runs.
 * [label] is the resume state, [receiver], [first] and [second] hold the captured values
 * and anything kept across a suspension.
 */
class TaskCoroutine : hx6, yw2 {
    /**
     * 0 means a fresh start. Each body sets this before a call that may suspend, so the next q
     * call jumps to the code after that call. A value a body does not expect makes q throw
     * IllegalStateException.
     */
    var label = 0
    /**
     * Fixed at construction and read by both o and q. Values 0 to 12 pick their own branch, and
     * every other value runs the camera branch, which the constructors create with 13.
     */
    val kind: Int
    /**
     * Captured value that is set once and never reassigned, so o can hand it to the copy
     * unchanged.
     */
    val second: Any?
    var receiver: Any? = null
    /**
     * Captured value. Kinds 11 and 12 also overwrite it to keep a local alive across their
     * suspension.
     */
    var first: Any? = null

    /**
     * Used by o for kinds 11 and 12, which need only kind and second. Like every constructor here,
     * it passes 2 and the continuation to the base constructor.
     */
    constructor(kind: Int, second: Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.kind = kind
        this.second = second
    }

    /**
     * Builds a fresh copy through o and runs it from label 0, with Unit as the first result.
     */
    override fun j(value: Any?, completion: Any?): Any? {
        // The cast holds because o returns a TaskCoroutine for every kind, so q runs on the fresh
        // copy, never on this template.
        return (o(value, completion as Continuation<Any?>) as TaskCoroutine).q(Unit)
    }

    /**
     * Copies the captured fields into a new instance bound to completion. For kinds 0 to 6 and 10
     * the invocation argument value becomes the copy's receiver. Kinds 7, 8 and 9 copy this
     * instance's own receiver instead. Kinds 7 to 9, 11, 12 and the camera branch ignore value
     * entirely.
     */
    override fun o(value: Any?, completion: Any?): Continuation<Any?> {
        val continuation = completion as Continuation<Any?>
        when (kind) {
            0 -> {
                // Here value is the CoroutineScope that kind 0 later searches for the
                // TransactionElement.
                val coroutine = TaskCoroutine(first as aw5, second as vw2, continuation, 0)
                coroutine.receiver = value
                return coroutine
            }
            1 -> {
                val coroutine = TaskCoroutine(first as yw2, second as ScrollingLogic, continuation, 1)
                coroutine.receiver = value
                return coroutine
            }
            2 -> {
                val coroutine = TaskCoroutine(first as ScrollingLogic, second as yw2, continuation, 2)
                coroutine.receiver = value
                return coroutine
            }
            3 -> {
                val coroutine = TaskCoroutine(first as DerivedValue, second as oi, continuation, 3)
                coroutine.receiver = value
                return coroutine
            }
            4 -> {
                // This constructor and the ones used for kinds 9 and 10 set kind themselves, so no
                // kind number is passed.
                val coroutine = TaskCoroutine(first as SendChannel<Any?>, second as yw2, continuation)
                coroutine.receiver = value
                return coroutine
            }
            5 -> {
                val coroutine = TaskCoroutine(first as SingleRunner, second as vw2, continuation, 5)
                coroutine.receiver = value
                return coroutine
            }
            6 -> {
                val coroutine = TaskCoroutine(first as sa1, second as Flow<Any?>, continuation, 6)
                coroutine.receiver = value
                return coroutine
            }
            // The sheet fragment travels in receiver, so the copy keeps it even though value is
            // dropped.
            7 -> return TaskCoroutine(receiver as SongCardSheet, first as Context, second as Uri, continuation, 7)
            8 -> return TaskCoroutine(receiver as SongCardState, first as EditorViewModelProvider, second as ActionRequest, continuation, 8)
            9 -> return TaskCoroutine(receiver as bx2, first as FlowCollector<Any?>, second as PositionChange, continuation)
            10 -> {
                val coroutine = TaskCoroutine(first as al3, second as yw2, continuation)
                coroutine.receiver = value
                return coroutine
            }
            // Only the selection manager is captured. first and receiver start null and are filled
            // only when the body suspends.
            11 -> return TaskCoroutine(11, second as TextFieldSelectionManager, continuation)
            12 -> return TaskCoroutine(12, second as CurrentValueSource, continuation)
            else -> return TaskCoroutine(first as CameraDevice, second as CameraController, continuation, 13)
        }
    }

    /**
     * The resumed result, a failure turned into the package's Failure that throwOnFailure knows,
     * goes to q. This is the JVM method invokeSuspend(Object) that hx6 declares in Java (Result is
     * an inline class); Kotlin takes the two for different functions, hence the suppression.
     */
    @Suppress("ACCIDENTAL_OVERRIDE")
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? = q(result.fold({ it }, { AppHelpers.createFailure(it) }))

    /**
     * result is either a plain value or the package's Failure, which throwOnFailure rethrows. A
     * branch returns COROUTINE_SUSPENDED when a callee suspended. That callee later resumes this
     * object through invokeSuspend, re-entering here with the new label. Otherwise the branch
     * returns its body's result.
     */
    override fun q(result: Any?): Any? {
        var value = result
        when (kind) {
            0 -> {
                // Kind 0 runs the block inside a Room transaction and counts holders on the
                // TransactionElement so that releases can be checked.
                val database = first as aw5
                val suspended = COROUTINE_SUSPENDED
                val transaction: TransactionElement
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    transaction = receiver as TransactionElement
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    // The !! throws when the scope has no TransactionElement. Incrementing y
                    // records one more holder of this transaction before any database call.
                    transaction = (receiver as db1).coroutineContext[TransactionElement.H]!! as TransactionElement
                    transaction.y.incrementAndGet()
                }

                // Drops this call's hold on the transaction and rethrows the failure.
                fun release(failure: Throwable): Nothing {
                    // y is decremented once per hold. A result of 0 or more means the hold was
                    // real, so the original failure is rethrown. For example, y at 1 becomes 0 and
                    // the failure propagates. Below zero means more releases than holds, and that
                    // becomes an IllegalStateException instead.
                    if (transaction.y.decrementAndGet() >= 0) {
                        throw failure
                    }
                    throw IllegalStateException("Transaction was never started or was already released.")
                }

                // Ends the transaction, then releases it with whichever failure came last.
                fun endAndRelease(failure: Throwable): Nothing {
                    // Each path through here ends in release, which never returns. So if
                    // endTransaction throws, its exception replaces the block's failure.
                    try {
                        database.endTransaction()
                    } catch (e: Throwable) {
                        release(e)
                    }
                    release(failure)
                }

                // Resuming at label 1 means the block suspended and finished. A failed block
                // result still ends the transaction and drops the hold.
                if (label != 0) {
                    try {
                        CoroutineLauncher.throwOnFailure(result)
                    } catch (e: Throwable) {
                        endAndRelease(e)
                    }
                } else {
                    try {
                        // If beginTransaction fails there is no transaction to end, so only the
                        // hold count is undone.
                        database.beginTransaction()
                    } catch (e: Throwable) {
                        release(e)
                    }
                    try {
                        val block = second as vw2
                        // The scope is no longer needed, so receiver now keeps the transaction for
                        // the label 1 resumption.
                        receiver = transaction
                        label = 1
                        // The block's result, once it does not suspend, becomes this coroutine's
                        // result at the end.
                        value = block.c(this)
                    } catch (e: Throwable) {
                        endAndRelease(e)
                    }
                    if (value === suspended) {
                        return suspended
                    }
                }
                try {
                    // Marking success before endTransaction makes Room commit. A failure here goes
                    // through endAndRelease, so the transaction is ended without being marked.
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    endAndRelease(e)
                }
                try {
                    database.endTransaction()
                } catch (e: Throwable) {
                    release(e)
                }
                // Normal exit drops this call's hold. A negative count shows it was already
                // released elsewhere.
                if (transaction.y.decrementAndGet() < 0) {
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                // Either the block's direct result or, after a resumption, the value it resumed
                // with.
                return value
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val scope = receiver as ScrollSession
                    val target = first as yw2
                    // Kind 1 wraps the scroll session from receiver together with the scrolling
                    // logic into one step, and passes it to the target block from first.
                    val action = ScrollDeltaStep(scope, 2, second as ScrollingLogic)
                    label = 1
                    // With label 1 set first, a suspension in target resumes here and simply
                    // returns Unit.
                    if (target.j(action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val scope = receiver as ScrollSession
                    val owner = first as ScrollingLogic
                    // Kind 2 stores the session on the scrolling logic before the block runs, so
                    // the logic can use it while the block works on owner.k.
                    owner.j = scope
                    val block = second as yw2
                    val target = owner.k
                    label = 1
                    if (block.j(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val scope = receiver as db1
                    // Kind 3 turns reads of the derived value into a snapshot flow, and relays
                    // each emission to the animated value through a collector bound to this scope.
                    val flow = SnapshotStreams.snapshotStream(StateReaderFunction(first as DerivedValue, 1))
                    val collector = RelayCollector(second as oi, 10, scope)
                    label = 1
                    // The collection starts with this object as its completion. When collect
                    // finishes after a suspension, this resumes at label 1 and returns Unit.
                    if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val scope = receiver as db1
                    // Kind 4 combines the scope and the channel from first into a producer scope,
                    // then calls the captured block with it.
                    val argument = ChannelProducerScope(scope, first as SendChannel<Any?>)
                    val block = second as hx6
                    label = 1
                    if ((block as yw2).j(argument, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                // Kind 5 uses the runner's lock to guard the block.
                val lock = (first as SingleRunner).x as OwnerLock
                val suspended = COROUTINE_SUSPENDED

                // Releases the lock held for the job, then rethrows the failure if there was one.
                fun unlock(job: al3, failure: Throwable?): Any? {
                    if (failure != null) {
                        receiver = failure
                        // Label 4 keeps the failure in receiver, so the resumption after E
                        // suspends still rethrows it.
                        label = 4
                        if (lock.E(job, this) !== suspended) {
                            throw failure
                        }
                        return suspended
                    }
                    receiver = null
                    // With no failure, label 3 resumes after E and just returns Unit.
                    label = 3
                    if (lock.E(job, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }

                val job: al3
                when (label) {
                    0 -> {
                        CoroutineLauncher.throwOnFailure(result)
                        // The scope's Job identifies this run to the lock. It is kept in receiver
                        // across both suspensions.
                        val element = (receiver as db1).coroutineContext[Job]
                            ?: throw IllegalStateException("Internal error. coroutineScope should've created a job.")
                        job = element as al3
                        receiver = job
                        label = 1
                        // N decides whether the block may run. Its Boolean comes back here
                        // directly or as the label 1 resumed value.
                        value = lock.N(job, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        job = receiver as al3
                        CoroutineLauncher.throwOnFailure(result)
                    }
                    // Label 2 resumes after the block. Success and failure both pass through
                    // unlock, so E is called on every exit after the block has started.
                    2 -> {
                        job = receiver as al3
                        try {
                            CoroutineLauncher.throwOnFailure(result)
                        } catch (e: Throwable) {
                            return unlock(job, e)
                        }
                        return unlock(job, null)
                    }
                    3 -> {
                        CoroutineLauncher.throwOnFailure(result)
                        return Unit
                    }
                    4 -> {
                        val failure = receiver as Throwable
                        CoroutineLauncher.throwOnFailure(result)
                        throw failure
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // false from N means the block is skipped without ever calling E. A successful run
                // goes 0, then 2, then 3, and returns Unit.
                if (!(value as Boolean)) {
                    return Unit
                }
                try {
                    val block = second as vw2
                    receiver = job
                    label = 2
                    // The block's own result is dropped. Only its completion or failure matters
                    // here.
                    if (block.c(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    return unlock(job, e)
                }
                return unlock(job, null)
            }
            6 -> {
                // Kind 6 forwards every item of a flow into the producer channel.
                val flow = second as Flow<Any?>
                val context = first as sa1
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val producer = receiver as ProducerScope<Any?>
                    // When the context equals EmptyCoroutineContext, the flow is collected directly
                    // in this coroutine (label 1). Any other context runs the collection through
                    // CoroutineLauncher.withContext (label 2). Both finish the same way.
                    if (context == EmptyCoroutineContext) {
                        // send may suspend while the channel is full, which pauses collection
                        // until there is room.
                        val collector = FlowCollector<Any?> { producer.send(it) }
                        label = 1
                        if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } else {
                        val block: suspend (db1) -> Unit = { flow.collect { producer.send(it) } }
                        label = 2
                        // Label 2 resumes after the context switch finishes. Both labels pass the
                        // same result check and return Unit.
                        if (CoroutineLauncher.withContext(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val unit = Unit
                val fragment = receiver as SongCardSheet
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    // Kind 7 decodes the picked image to a file path on the IO dispatcher, then
                    // applies it on the caller's dispatcher.
                    val dispatcher = Dispatchers.IO
                    val block = ProjectSuspendLambda(first as Context, second as Uri, null, 9)
                    label = 1
                    value = CoroutineLauncher.withContext(dispatcher, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The path is applied only while the fragment is still added, because the toast
                // and the editor update need an attached fragment. A null path means loading
                // failed, so only the toast is shown.
                val path = value as String?
                if (fragment.isAdded) {
                    if (path == null) {
                        Toast.makeText(fragment.requireContext(), R.string.problem_loading_image, Toast.LENGTH_SHORT).show()
                    } else {
                        // The count rises before the editor lookup, so it increases even when no
                        // document or layer is found.
                        fragment.sheetState.editCount++
                        val repository = fragment.editorViewModel
                        // A missing viewId ends in a throw instead of touching the editor.
                        val viewId = fragment.viewId ?: run {
                            Checks.throwUninitialized("viewId")
                            throw NullPointerException()
                        }
                        // No PhotoEditor from the provider means the photo is not applied, but the
                        // refresh below still runs.
                        val document = repository.modelProvider.get() as PhotoEditor?
                        if (document != null) {
                            val layer = document.model.findImageDTO(viewId)
                            if (layer != null) {
                                // Only children whose key is "user.photo" get the new file URI.
                                // Other children and null items are left as they are.
                                val content = PermissionCompat.setUserPhoto(layer, Uri.fromFile(File(path)))
                                // setComposite runs only when setUserPhoto returns content.
                                if (content != null) {
                                    document.setComposite(viewId, content)
                                }
                            }
                        }
                        // The accepted composite is refreshed from the editor only while the
                        // selected style is unlocked; the sheet's UI is refreshed either way.
                        SongCardSheet.refreshAfterChange(fragment)
                    }
                }
                return unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val dispatcher = Dispatchers.IO
                    // Kind 8 runs the request on the IO dispatcher. The result pair carries a
                    // bitmap and a map of extracted values.
                    val block = ProjectSuspendLambda(10, second as ActionRequest, null)
                    label = 1
                    value = CoroutineLauncher.withContext(dispatcher, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val pair = value as Pair3
                // A null bitmap leaves that field null instead of wrapping it in an AndroidBitmap.
                val bitmap = pair.first as Bitmap?
                val layers = pair.second as Map<String, Any?>?
                val viewModel = receiver as SongCardState
                // The map is stored before the state update, so anything reacting to the new state
                // already sees it.
                viewModel.extractedColors = layers
                val state = viewModel.state
                // A compare-and-set loop. If another writer changes the state between the read and
                // the set, the copy is rebuilt from the newer value and retried.
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(
                            current,
                            SongCardState.copy(
                                current as SongCardState, null, null, null, null, null, false, false, null, null,
                                if (bitmap != null) AndroidBitmap(bitmap) else null, false, false, null, null, null, null, false, 130559
                            )
                        )
                    ) {
                        // Once the swap succeeds, the provider's a() is called and the body ends.
                        break
                    }
                }
                (first as EditorViewModelProvider).a()
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val block = receiver as hx6
                    val scope = first as FlowCollector<Any?>
                    // Kind 9 wraps the change's c value in a PositionOffset and passes it, with
                    // the collector, to the captured block.
                    val position = (second as PositionChange).c
                    val offset = PositionOffset(position)
                    label = 1
                    if ((block as bx2).f(scope, offset, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: db1
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Label 2 resumes after the block, so only the result check remains.
                        CoroutineLauncher.throwOnFailure(result)
                        return Unit
                    }
                    scope = receiver as db1
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    scope = receiver as db1
                    // Kind 10 joins the job first. The scope is kept in receiver so it survives
                    // that suspension.
                    val job = first as al3
                    receiver = scope
                    label = 1
                    if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // The block runs only after job.join has returned. receiver is cleared first, so the
                // scope is not retained once the block starts.
                val block = second as hx6
                receiver = null
                label = 2
                if ((block as yw2).j(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            11 -> {
                val unit = Unit
                val manager = second as TextFieldSelectionManager
                val suspended = COROUTINE_SUSPENDED
                val copyAction: TextToolbarAction?
                val cutAction: TextToolbarAction?
                var pasteAction: TextToolbarAction? = null
                // Stays true only when the field is editable, so the clipboard result below is
                // examined only in that case.
                var checkClipboard = true
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    cutAction = first as TextToolbarAction?
                    copyAction = receiver as TextToolbarAction?
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    // Nothing is shown when i() is false, or when the state exists and its q flag
                    // is false.
                    if (!manager.i()) {
                        return unit
                    }
                    val state = manager.d
                    if (state != null && !(state.q.value as Boolean)) {
                        return unit
                    }
                    // Copy is offered only for a non-empty selection, and cut additionally needs
                    // h() to be true. For example, a selection from 3 to 7 gets copy, while a
                    // caret at 5 gets neither.
                    copyAction = if (SelectionRange.start(manager.k().selection) != SelectionRange.end(manager.k().selection)) TextToolbarAction(manager, 1) else null
                    cutAction = if (SelectionRange.start(manager.k().selection) != SelectionRange.end(manager.k().selection) && manager.h()) TextToolbarAction(manager, 2) else null
                    if (!manager.h()) {
                        checkClipboard = false
                    } else {
                        val clipboard = manager.h
                        if (clipboard == null) {
                            value = null
                        } else {
                            // The copy and cut actions are kept in receiver and first with label
                            // 1, so a resumption at label 1 gets them back.
                            receiver = copyAction
                            first = cutAction
                            label = 1
                            val primaryClip = (clipboard as ClipboardManager).primaryClip
                            value = primaryClip
                            if (value === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                if (checkClipboard) {
                    // Paste is offered only when the clip has a text MIME type. A null clip, a
                    // null clipboard or a non-text clip gives no paste.
                    val entry = value as ClipData?
                    val hasText = entry != null && entry.description.hasMimeType("text/*")
                    if (hasText) {
                        pasteAction = TextToolbarAction(manager, 3)
                    }
                }
                // Select-all is offered unless the selection's length already equals the text
                // length.
                val selectAllAction = if (TextRanges.max(manager.k().selection) - TextRanges.min(manager.k().selection) != manager.k().text.text.length) TextToolbarAction(manager, 4) else null
                // Autofill appears only in an editable field with a collapsed selection, which is
                // the case where copy and cut are absent.
                val autofillAction = if (manager.h() && SelectionRange.start(manager.k().selection) == SelectionRange.end(manager.k().selection)) TextToolbarAction(manager, 0) else null
                val toolbar = manager.j
                if (toolbar != null) {
                    val state = manager.d
                    val bounds: LayoutRect
                    if (state != null) {
                        val visibleState = if (!state.p) state else null
                        if (visibleState != null) {
                            // The selection packs its start in the high 32 bits and its end in the
                            // low 32 bits. For example, 0x0000000500000009 gives start 5 and end
                            // 9. Each is mapped into transformed-text offsets.
                            val start = manager.b.originalToTransformed((manager.k().selection shr 32).toInt())
                            val end = manager.b.originalToTransformed((manager.k().selection and 0xffffffffL).toInt())
                            // Handle positions mapped to root coordinates, packed as float bits
                            // with x high and y low. 0L is used when there are no layout
                            // coordinates.
                            val startOffset = manager.d?.c()?.localToRoot(manager.j(true)) ?: 0L
                            val endOffset = manager.d?.c()?.localToRoot(manager.j(false)) ?: 0L
                            val startTop: Float
                            val startCoordinates = manager.d?.c()
                            if (startCoordinates != null) {
                                val layout = visibleState.d()
                                val lineTop = if (layout != null) layout.a.getCursorRect(start).top else 0.0f
                                // This builds a packed offset with x = 0 and y = lineTop, maps it
                                // through localToRoot and keeps only the low 32 bits, the mapped y. For
                                // example, lineTop 12.5f packs as (0 shl 32) or the raw bits of
                                // 12.5f.
                                startTop = Float.fromBits(
                                    (startCoordinates.localToRoot(
                                        (0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                                    ) and 0xffffffffL).toInt()
                                )
                            } else {
                                startTop = 0.0f
                            }
                            val endTop: Float
                            val endCoordinates = manager.d?.c()
                            if (endCoordinates != null) {
                                val layout = visibleState.d()
                                val lineTop = if (layout != null) layout.a.getCursorRect(end).top else 0.0f
                                endTop = Float.fromBits(
                                    (endCoordinates.localToRoot(
                                        (0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                                    ) and 0xffffffffL).toInt()
                                )
                            } else {
                                endTop = 0.0f
                            }
                            // Taking the high halves gives the handles' x values. left and right
                            // are their min and max, so the rectangle is the same whichever handle
                            // comes first.
                            val startX = (startOffset shr 32).toInt()
                            val endX = (endOffset shr 32).toInt()
                            val left = min(Float.fromBits(startX), Float.fromBits(endX))
                            val right = max(Float.fromBits(startX), Float.fromBits(endX))
                            val top = min(startTop, endTop)
                            // The lower of the two handle y values, before the extra space below
                            // is added.
                            val lowest = max(
                                Float.fromBits((startOffset and 0xffffffffL).toInt()),
                                Float.fromBits((endOffset and 0xffffffffL).toInt())
                            )
                            // The bottom edge extends density * 25 past the lower handle. With a density of
                            // 2 and lowest = 100, the bottom is 150.
                            val bottom = visibleState.a.g.getDensity() * 25 + lowest
                            bounds = LayoutRect(left, top, right, bottom)
                        } else {
                            // A state whose p flag is set gives an empty rectangle, as does a
                            // missing state.
                            bounds = LayoutRect.ZERO
                        }
                    } else {
                        bounds = LayoutRect.ZERO
                    }
                    val androidToolbar = toolbar as AndroidTextToolbar
                    val callback = androidToolbar.c
                    // The bounds and all five actions are written into the callback before the
                    // menu is shown or refreshed. A null action is simply left out.
                    callback.y = bounds
                    callback.H = copyAction
                    callback.J = cutAction
                    callback.I = pasteAction
                    callback.K = selectAllAction
                    callback.L = autofillAction
                    val actionMode = androidToolbar.b
                    // With no action mode yet, a floating one is started and the status becomes
                    // Shown. Otherwise the existing mode is invalidated, so it rebuilds its menu
                    // from the updated callback.
                    if (actionMode == null) {
                        androidToolbar.d = TextToolbarStatus.Shown
                        androidToolbar.b = androidToolbar.a.startActionMode(FloatingTextActionModeCallback(callback), ActionMode.TYPE_FLOATING)
                    } else {
                        actionMode.invalidate()
                    }
                }
                return unit
            }
            12 -> {
                // Kind 12 logs first, then publishes the current value under the source's guard O.
                // Across the suspension, owner is kept in first and the guard in receiver.
                var owner = second as CurrentValueSource
                val suspended = COROUTINE_SUSPENDED
                val mutex: bk4
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    owner = first as CurrentValueSource
                    mutex = receiver as bk4
                    CoroutineLauncher.throwOnFailure(result)
                } else {
                    CoroutineLauncher.throwOnFailure(result)
                    val source = owner as PublishingSource
                    ((SharedLogHolder.a as Lazy<*>).value as UpdateLogger).c(source, LogLevel.U, source.L)
                    mutex = source.O
                    receiver = mutex
                    first = owner
                    label = 1
                    // If e suspends, label 1 restores owner and the guard from first and receiver.
                    if (mutex.e(this) === suspended) {
                        return suspended
                    }
                }
                try {
                    val source = owner as PublishingSource
                    // The value is stored in I, and any waiting continuation in N is resumed with
                    // x1() and then cleared, so it is resumed at most once. The finally block
                    // calls g(null) on the guard even if this throws.
                    source.I = owner.x1()
                    val continuation = source.N
                    continuation?.resume(owner.x1())
                    source.N = null
                } finally {
                    mutex.g(null)
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val frameCallback: vw2?
                if (label == 2) {
                    frameCallback = receiver as vw2?
                    if (result is Failure) {
                        // Label 2 resumes after applyParameters, with the callback read back from
                        // receiver.
                        throw result.exception
                    }
                } else {
                    // Label 0 fetches settings through CameraDevice.a. Label 1 resumes with those settings,
                    // and label 2 resumes after applyParameters.
                    if (label == 0) {
                        if (result is Failure) {
                            throw result.exception
                        }
                        val source = first as CameraDevice
                        val camera = second as CameraController
                        label = 1
                        // The settings come back either directly or as the label 1 resumed value.
                        value = CameraDevice.a(source, camera, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        if (result is Failure) {
                            throw result.exception
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val settings = value as CameraSettings
                    // The frame callback may be null. That case clears the preview callback
                    // further down.
                    frameCallback = (first as CameraDevice).d.e
                    val camera = second as CameraController
                    // The callback is kept in receiver across the applyParameters suspension and is
                    // read back at label 2.
                    receiver = frameCallback
                    label = 2
                    if (suspend { CameraController.applyParameters(camera, settings) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                val camera = second as CameraController
                // From here on the parameters are applied and the preview stream is rewired.
                AppHelper.logCaller()
                // A missing previewStream ends in a throw before any camera call is made.
                val stream = camera.previewStream ?: run {
                    Checks.throwUninitialized("previewStream")
                    throw NullPointerException()
                }
                synchronized(stream.y as LinkedHashSet<*>) {
                    (stream.y as LinkedHashSet<*>).clear()
                }
                if (frameCallback == null) {
                    (stream.J as Camera).setPreviewCallbackWithBuffer(null)
                } else {
                    // The stream receives the callback, and a single buffer is queued before the
                    // buffered preview callback is installed.
                    stream.b(frameCallback)
                    val device = stream.J as Camera
                    val parameters = device.parameters
                    // Only NV21 preview frames are accepted. Any other preview format stops here
                    // before a buffer is allocated.
                    if (parameters.previewFormat != ImageFormat.NV21) {
                        throw UnsupportedOperationException("Only NV21 preview format is supported")
                    }
                    stream.H = PreviewSize(parameters.previewSize.width, parameters.previewSize.height)
                    val previewSize = parameters.previewSize
                    // NV21 uses 12 bits per pixel, so a 640 by 480 preview has 307200 pixels and
                    // needs 307200 * 12 / 8 = 460800 bytes.
                    val pixels = previewSize.width * previewSize.height
                    // One preview buffer sized for an NV21 frame.
                    device.addCallbackBuffer(ByteArray(ImageFormat.getBitsPerPixel(ImageFormat.NV21) * pixels / 8))
                    // Once the buffer has been queued, PreviewFrameCallback delivers frames to the
                    // stream.
                    device.setPreviewCallbackWithBuffer(PreviewFrameCallback(stream))
                }
                return Unit
            }
        }
    }

    /**
     * Sets all three captured fields at once. o uses it for kinds 7 and 8, which carry their
     * receiver forward.
     */
    constructor(
        receiver: Any?,
        first: Any?,
        second: Any?,
        continuation: Continuation<Any?>?,
        kind: Int
    ) : super(2, continuation) {
        this.kind = kind
        this.receiver = receiver
        this.first = first
        this.second = second
    }

    /**
     * Used for kinds 0 to 3, 5, 6 and the camera branch. receiver stays null until o sets it from
     * the invocation argument.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 4. The block is stored as hx6, and q calls it through yw2.
     */
    constructor(sh: SendChannel<Any?>, block: yw2, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.kind = 4
        this.first = sh
        this.second = block as hx6
    }

    /**
     * Fixes kind 9 with the block in receiver, the collector in first and the change in second.
     */
    constructor(block: bx2, scope: FlowCollector<Any?>, change: PositionChange, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.kind = 9
        this.receiver = block as hx6
        this.first = scope
        this.second = change
    }

    /**
     * Fixes kind 10. The job is joined first, and the block then runs with the scope.
     */
    constructor(job: al3, block: yw2, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.kind = 10
        this.first = job
        this.second = block as hx6
    }
}
