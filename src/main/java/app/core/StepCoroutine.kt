/*
 * Runs many different suspend bodies through one resumable object: the kind chosen at construction
 * picks the body, and label records where that body continues after it suspends. The invoke method
 * calls create to get a fresh copy with the same kind and captured objects, then runs that copy's
 * first step through invokeSuspend. Each step sets label before a call that may suspend and
 * returns COROUTINE_SUSPENDED if that call suspended. The callee later resumes the object, which
 * re-enters invokeSuspend with the callee's result and continues at the stored label. The argument
 * field never changes after construction. Some bodies also use target as scratch storage across a
 * suspension. The bodies cover paging collection, project dashboard actions, session message
 * delivery, settings snapshots, channel producers, message timeouts, animation, and view clean-up.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.brarolor.audiostatusmaker.R
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

/**
 * Thrown by every body when invokeSuspend sees a label that the body never sets, so a resume in an
 * unknown state fails at once instead of running the wrong step.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Suspend block shared by several callers: [kind] selects the body that runs,
 * [label] holds the resume point inside that body.
 */
class StepCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Zero means the body has not started. Each body stores its next resume point here just before
     * a call that may suspend. For example, kind 3 stores 1 before its delay and 2 before its IO
     * task, so a resume with label 2 only removes the map entry.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed for the object's life. Both create and invokeSuspend branch on it, and create passes
     * it to the copy, so a copy always runs the same body as the object it came from.
     */
    @JvmField
    val kind: Int

    /**
     * The body's captured input. Its type depends on kind: for example a project id String for
     * kinds 3 and 7, a SendChannel for kinds 0 and 11, and the query String for the default kind.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var target: Any? = null

    /**
     * Used by bodies that capture one object. Here target starts as null. For kinds 6, 13 and 17,
     * create then fills target from the receiver value; kinds 9 and 10 fill it themselves while
     * running. The arity of 2 given to SuspendLambda matches the receiver and completion taken by
     * invoke.
     */
    constructor(kind: Int, argument: Any?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.argument = argument
    }

    /**
     * Takes kind as its last parameter and sets target directly. The create method uses this
     * constructor for bodies that read a second captured object, such as the view model for kind 3
     * or the job for kind 15.
     */
    constructor(target: Any?, argument: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Kind 11 keeps the channel in argument and the producer block in target, stored as a
     * Function2.
     */
    constructor(channel: SendChannel<*>?, block: Function2<Any?, Any?, Any?>?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        kind = 11
        argument = channel
        target = block
    }

    /**
     * Builds a copy bound to completion and runs its first step. For kinds 1, 19 and 13,
     * invokeSuspend either suspends or throws, so COROUTINE_SUSPENDED is the only value those
     * branches return. Every other kind passes back whatever the first step returned.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind) {
            1, 19 -> {
                (create(value as CoroutineScope?, completion as Continuation<*>) as StepCoroutine).invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            13 -> {
                (create(value as Emitter?, completion as Continuation<*>) as StepCoroutine).invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            // Kind 17 does no cast on the receiver, because create keeps it as the value to emit.
            17 -> return (create(value, completion as Continuation<*>) as StepCoroutine).invokeSuspend(Result.success(Unit))
            else -> return (create(value as CoroutineScope?, completion as Continuation<*>) as StepCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Gives each invocation its own label by returning a new instance instead of reusing this one.
     * Captured target and argument are carried over by reference. Any kind not listed, including
     * 20, takes the last branch and becomes kind 20.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return (when (kind) {
            0 -> StepCoroutine(target as PagingEventSource?, argument as SendChannel<*>?, completion, 0)
            1 -> StepCoroutine(target as PagingItems?, argument as PagingItems?, completion, 1)
            2 -> StepCoroutine(target as PagingItems?, argument as GridState?, completion, 2)
            3 -> StepCoroutine(target as ProjectDashboardViewModel?, argument as String?, completion, 3)
            4 -> StepCoroutine(target as UiEvent?, argument as ProjectDashboardViewModel?, completion, 4)
            5 -> StepCoroutine(target as PagedDataSource?, argument as PageLoadParams?, completion, 5)
            6 -> {
                val block = StepCoroutine(6, argument as AbstractDrawNode?, completion)
                // For kind 6 the receiver is the CoroutineScope that the relay collector gets.
                block.target = value
                block
            }
            7 -> StepCoroutine(target as SessionStore?, argument as String?, completion, 7)
            8 -> StepCoroutine(target as StatusEditorController?, argument as ArrayList<*>?, completion, 8)
            // Kinds 9 and 10 start with no target. Their bodies later put resume data in it,
            // namely the cache for kind 9 and the current handler for kind 10.
            9 -> StepCoroutine(9, argument as SettingsCache?, completion)
            10 -> StepCoroutine(10, argument as MediaHub?, completion)
            // Passes the fields back to the kind 11 constructor, which expects the channel first
            // and the block second.
            11 -> StepCoroutine(argument as SendChannel<*>?, target as Function2<Any?, Any?, Any?>?, completion)
            12 -> StepCoroutine(target as MessageEntry?, argument as A11yHelper?, completion, 12)
            13 -> {
                val block = StepCoroutine(13, argument as kotlinx.coroutines.flow.SharedFlow<*>?, completion)
                // For kind 13 the receiver is the Emitter that each shared value is relayed to.
                block.target = value
                block
            }
            14 -> StepCoroutine(target as AnimHolder?, argument as AnimationSpecValue?, completion, 14)
            15 -> StepCoroutine(target as Job?, argument as kotlinx.coroutines.Deferred<*>?, completion, 15)
            16 -> StepCoroutine(target as ClientHolder?, argument, completion, 16)
            17 -> {
                val block = StepCoroutine(17, argument as Emitter?, completion)
                // For kind 17 the receiver is the single value that the body emits.
                block.target = value
                block
            }
            18 -> StepCoroutine(target as RecompositionRunner?, argument as View?, completion, 18)
            19 -> StepCoroutine(target as kotlinx.coroutines.flow.Flow<*>?, argument as StateListener?, completion, 19)
            else -> StepCoroutine(target as Searcher?, argument as String?, completion, 20)
        }) as Continuation<Unit>
    }

    /**
     * Runs one step of the body selected by kind. A resumed body calls result.getOrThrow first, so
     * a failure delivered by the callee is rethrown at the resume point, just as if the suspending
     * call itself had thrown. A body finishes by returning Unit, by returning a value, or by
     * throwing.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Returned by the bodies that end without producing a value.
        val done: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        // Read once here, so each branch casts the same captured object to the type its kind
        // expects.
        val captured = argument
        return when (kind) {
            // Sends every event from the source's events flow into the captured channel through
            // ForwardingCollector. The body ends with Unit once that collection returns.
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val events = (target as PagingEventSource).events
                    val channel = captured as SendChannel<*>
                    val collector = ForwardingCollector(6, channel)
                    label = 1
                    // Runs the collection with this object as its completion. If the collection
                    // suspends, its end resumes this object at label 1, which only rethrows a
                    // failure and then finishes.
                    if (suspend { events.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                done
            }
            // Collects the feed's updates into the sink PagingItems. The body never returns
            // normally: it suspends while collecting, and if collection completes, with or without
            // suspending, it throws NoWhenBranchMatchedException.
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val feed = (target as PagingItems).feed
                    val sink = captured as PagingItems
                    val collector = ForwardingCollector(7, sink)
                    label = 1
                    if (suspend { feed.updates.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                throw NoWhenBranchMatchedException()
            }
            2 -> {
                val scroller = captured as GridState
                val pager = target as PagingItems
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Scrolls to the top only when all three tests pass. For example, an
                    // IdleMarker refresh with 30 items and one visible item scrolls to index 0.
                    // The same state with five visible items, or with zero items, ends without
                    // scrolling.
                    if (pager.loadStates().refresh is IdleMarker &&
                        (pager.snapshotState.value as ItemList<*>).count() > 0 &&
                        (scroller.layout.info as ScrollInfo).visibleCount() <= 1
                    ) {
                        label = 1
                        if (GridState.scrollToIndex(scroller, 0, this) === suspended) {
                            return suspended
                        }
                    }
                }
                done
            }
            // Waits the model's timeoutMillis, then runs ProjectSuspendLambda on the IO
            // dispatcher. Label 1 falls out of the when to start that IO step, and label 2 means
            // the IO step has already finished.
            3 -> {
                val projectId = captured as String
                val model = target as ProjectDashboardViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val delayMillis = model.timeoutMillis
                        label = 1
                        if (suspend { delay(delayMillis) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        // The entry is removed on the resumed path here and on the direct path
                        // below. Either way, once the IO step has run, the map no longer holds
                        // this job.
                        model.selectionMap.remove(projectId)
                        return done
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val task = ProjectSuspendLambda(model, projectId, null, 7)
                label = 2
                if (CoroutineLauncher.withContext(Dispatchers.IO, task, this) === suspended) {
                    return suspended
                }
                model.selectionMap.remove(projectId)
                done
            }
            4 -> {
                // Applies one home screen action to the model's state
                val action = target as UiEvent
                val model = captured as ProjectDashboardViewModel
                val repository = model.manager
                val jobs = model.selectionMap
                val navigation = model.eventChannel
                val state = model.uiState
                // Each action below either emits one navigation request, updates uiState, or
                // starts background work. State updates use a retry loop: read state.value, build
                // a copy, and repeat compareAndSet until no other writer changed the state between
                // the read and the write.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Opens the editor on the existing project, using ProjectKind.PROJECT and
                        // the action's id.
                        if (action is OpenProject) {
                            val request = StartEditorEvent(ProjectKind.PROJECT, action.projectId)
                            label = 1
                            return if (suspend { navigation.emit(request) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
                        } else if (action is CreateProject) {
                            // The type is matched by ordinal. A type whose ordinal is beyond 4
                            // reaches the else branch and throws instead of opening any editor.
                            val projectKind = when (action.type.ordinal) {
                                0 -> ProjectKind.AUDIO
                                1 -> ProjectKind.IMAGE
                                2 -> ProjectKind.TEXT
                                3 -> ProjectKind.EMPTY_PROJECT
                                4 -> ProjectKind.TEMPLATE
                                else -> throw NoWhenBranchMatchedException()
                            }
                            val request = StartEditorEvent(projectKind)
                            label = 2
                            return if (suspend { navigation.emit(request) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
                        } else if (action is PickMedia) {
                            // Source ordinal 0 emits SHOPPING and ordinal 1 emits SETTINGS. Any
                            // other ordinal throws.
                            when (action.source.ordinal) {
                                0 -> {
                                    val request = NavEvents.SHOPPING
                                    label = 3
                                    return if (suspend { navigation.emit(request) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
                                }
                                1 -> {
                                    val request = NavEvents.SETTINGS
                                    label = 4
                                    return if (suspend { navigation.emit(request) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else if (action is UpdateSelection) {
                            // If compareAndSet fails, state.value was replaced after the read, so
                            // the loop copies the newer value. This keeps a concurrent update from
                            // being lost.
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, action.value, null, null, null, false, null, false,
                                    false, 509)))
                            return done
                        } else if (action is ClearSelection) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, null, null, null, null, false, null, false, false,
                                    509)))
                            return done
                        } else if (action is EditEntry) {
                            val name = action.name
                            when (action.mode.ordinal) {
                                0 -> {
                                    do {
                                        val value = state.value
                                        // The name and the action's extra go into the copy
                                        // together, within one compareAndSet, so no reader sees
                                        // one without the other.
                                        val updated = ProjectsUiState.copy(value as ProjectsUiState, null, name, action.extra, null,
                                                false, null, false, false, 497)
                                    } while (!state.compareAndSet(value, updated))
                                    return done
                                }
                                1 -> {
                                    do {
                                        val value = state.value
                                    } while (!state.compareAndSet(value,
                                            ProjectsUiState.copy(value as ProjectsUiState, null, null, null, name, false, null, false,
                                            false, 493)))
                                    return done
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else if (action is SubmitRename) {
                            // Surrounding whitespace is trimmed first. For example, "  Trip  "
                            // saves "Trip" through InputTask on IO and resumes at label 5. Input
                            // of only spaces has length 0, so nothing is saved, and control falls
                            // through to the clear-input step after the when.
                            val text = action.input.trim().toString()
                            if (text.length > 0) {
                                val task = InputTask(model, action, text, null, 2)
                                label = 5
                                if (CoroutineLauncher.withContext(Dispatchers.IO, task, this) === suspended) {
                                    return suspended
                                }
                            }
                        } else if (action is ClearInput) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, null, null, "", null, false, null, false, false,
                                    499)))
                            return done
                        } else if (action is ProjectDeleteConfirmedEvent) {
                            val projectId = action.projectId
                            // UUID.fromString throws IllegalArgumentException for an id that is
                            // not a UUID. That happens before any state, task or job changes, and
                            // the exception leaves invokeSuspend.
                            val uuid = UUID.fromString(projectId)
                            ProjectCleaner.skippedIds.add(uuid)
                            val store = repository.projectDao as ProjectDaoImpl
                            // The DAO task is handed to the executor and not awaited, so the
                            // handler goes on at once while that work runs on the executor's
                            // thread.
                            ProjectDao.executor.submit(ProjectUuidTask(store, uuid, 1))
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, null, null, null, null, false, null, false, false,
                                    495)))
                            // Any delayed task already waiting for this id is cancelled first.
                            // Deleting the same id twice therefore leaves at most one pending job
                            // for it in the map.
                            val previous = jobs.remove(projectId) as Job?
                            if (previous != null) {
                                previous.cancel(null)
                            }
                            // The kind 3 task waits model.timeoutMillis before it runs. It is kept
                            // in jobs so RestoreProject can cancel it within that window.
                            jobs.put(projectId, CoroutineLauncher.launch(FlowHelpers.scopeOf(model), null, null,
                                    StepCoroutine(model, projectId, null, 3), 3))
                            val deletions = model.projectsChannel
                            label = 6
                            // Emits the deleted id on projectsChannel as the last step. Resuming
                            // at label 6 only rethrows a failure.
                            return if (suspend { deletions.emit(projectId) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
                        } else if (action is DismissDelete) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, null, null, null, null, false, null, false, false,
                                    495)))
                            return done
                        } else if (action is RestoreProject) {
                            val projectId = action.projectId
                            // If the delayed task has already run, it has removed its own entry,
                            // so previous is null and only the DAO task below is submitted.
                            val previous = jobs.remove(projectId) as Job?
                            if (previous != null) {
                                previous.cancel(null)
                            }
                            val uuid = UUID.fromString(projectId)
                            val store = repository.projectDao as ProjectDaoImpl
                            ProjectDao.executor.submit(ProjectUuidTask(store, uuid, 2))
                            return done
                        } else if (action is ShowDialog) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, null, null, null, null, true, null, false, false,
                                    479)))
                            return done
                        } else if (action is HideDialog) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(value as ProjectsUiState, null, null, null, null, false, null, false, false,
                                    479)))
                            return done
                        } else if (action is BannerPrimaryChanged) {
                            do {
                                val value = state.value
                                val current = value as ProjectsUiState
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(current, null, null, null, null, false,
                                    ProjectFilter.copyOf(current.filter, action.value, null, 2), false, false, 447)))
                            return done
                        } else if (action is SortChangedAction) {
                            do {
                                val value = state.value
                                val current = value as ProjectsUiState
                            } while (!state.compareAndSet(value,
                                    ProjectsUiState.copy(current, null, null, null, null, false,
                                    ProjectFilter.copyOf(current.filter, null, action.sort, 1), false, false, 447)))
                            return done
                        } else if (action is BannerCta) {
                            // Navigation happens only when copyToClipboard returns true. The close
                            // and dismiss branches ignore its result.
                            if (!ProjectDashboardViewModel.copyToClipboard(model, "cta")) {
                                return done
                            }
                            // Uses EMPTY_PROJECT, the same kind that CreateProject maps from
                            // ordinal 3.
                            val request = StartEditorEvent(ProjectKind.EMPTY_PROJECT)
                            label = 7
                            return if (suspend { navigation.emit(request) }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
                        } else if (action is BannerClose) {
                            ProjectDashboardViewModel.copyToClipboard(model, "close")
                            return done
                        } else if (action is BannerDismiss) {
                            ProjectDashboardViewModel.copyToClipboard(model, "dismiss")
                            return done
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // These labels mark emits that were the last step of their action, so a resume
                    // only rethrows a failure and ends.
                    1, 2, 3, 4, 6, 7 -> {
                        result.getOrThrow()
                        return done
                    }
                    // The rename IO task finished. Control falls through to clear the input, the
                    // same as for blank input.
                    5 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Rename finished or had nothing to save: clear the input
                do {
                    val value = state.value
                } while (!state.compareAndSet(value,
                        ProjectsUiState.copy(value as ProjectsUiState, null, null, "", null, false, null, false, false, 499)))
                done
            }
            // Returns whatever loader.load returns for the captured params. A resume at label 1
            // returns the delivered result as the body's value.
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val loader = target as PagedDataSource
                val request = captured as PageLoadParams
                label = 1
                loader.load(request)
            }
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                    return done
                }
                result.getOrThrow()
                val scope = target as CoroutineScope
                val editor = captured as AbstractDrawNode
                val stream = editor.owner.interactions
                // Relays the owner's interaction stream into RelayCollector with the receiver
                // scope. Resuming at label 1 ends the body with Unit.
                val collector = RelayCollector(editor, 9, scope)
                label = 1
                suspend { stream.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                suspended
            }
            7 -> {
                // An IOException, whether thrown while starting the update or delivered on resume,
                // is logged as a warning, and the body still ends with Unit. Any other exception
                // leaves invokeSuspend.
                val error: IOException = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    try {
                        result.getOrThrow()
                        return done
                    } catch (e: IOException) {
                        e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val context: Context = (target as SessionStore).context
                        // Reads the delegated store for this context through its property metadata
                        // at index 0 of PROPERTIES.
                        val store = SessionStore.storeDelegate.getValue(context, SessionStore.PROPERTIES[0])
                        val sessionId = captured as String
                        val update = SessionIdUpdate(sessionId, null, 0)
                        label = 1
                        return if (store.updateData(UpdateTransform(update, null, 2), this) === suspended) suspended else done
                    } catch (e: IOException) {
                        e
                    }
                }
                Log.w("FirebaseSessionsRepo", "Failed to update session Id: $error")
                done
            }
            8 -> {
                // Once any subscriber is enabled, sends the latest messages; undelivered ones are queued
                val list = captured as ArrayList<*>
                val client = target as StatusEditorController
                // Messages that cannot be delivered now are offered to this deque, the client's
                // cache.
                val queue = client.cache as LinkedBlockingDeque<Message>
                val subscribers: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                    subscribers = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // The subscriber lookup may suspend. On resume the map arrives as the result
                    // and the label 1 path reads it.
                    subscribers = SubscriberRegistry.INSTANCE.subscribers(this)
                    if (subscribers === suspended) {
                        return suspended
                    }
                }
                val map = subscribers as Map<*, *>
                // Sends nothing and queues nothing when there are no subscribers or none has an
                // enabled listener.
                if (!map.isEmpty() && map.values.any { (it as SessionSubscriber).listener.isEnabled() }) {
                    // Takes the latest message for the arguments 2 and 1, drops the nulls and
                    // sends them in Comparator2(23) order, so zero to two messages go out.
                    val messages = (arrayOf<Message?>(
                            StatusEditorController.getLatestMessageWithId(client, list, 2),
                            StatusEditorController.getLatestMessageWithId(client, list, 1)).asList().filterNotNull().sortedWith(Comparator2(23)))
                    for (message in messages) {
                        // The messenger is read again for each message. A null messenger queues
                        // the message, and a RemoteException logs a warning and queues it, so an
                        // unsent message is always offered to the queue.
                        val messenger = client.owner as Messenger?
                        if (messenger != null) {
                            try {
                                messenger.send(message)
                            } catch (e: RemoteException) {
                                Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                queue.offer(message)
                            }
                            continue
                        }
                        queue.offer(message)
                    }
                }
                done
            }
            9 -> {
                val cache: SettingsCache
                val preferences: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    cache = target as SettingsCache
                    result.getOrThrow()
                    preferences = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The cache is stored in target before the suspension, because locals do not
                    // survive it. The label 1 path reads the cache back from target.
                    cache = captured as SettingsCache
                    val data = cache.store.data
                    target = cache
                    label = 1
                    // Waits for the first value that the store's data flow produces.
                    preferences = suspend { data.first() }.startCoroutineUninterceptedOrReturn(this)
                    if (preferences === suspended) {
                        return suspended
                    }
                }
                val map = Collections.unmodifiableMap((preferences as MutablePreferences).map)
                // Copies the entries into a new LinkedHashMap. The cache then holds its own map,
                // and later changes to the preferences object do not reach it.
                val copied: LinkedHashMap<*, *> = LinkedHashMap(map)
                SettingsCache.update(cache, MutablePreferences(copied, true))
                done
            }
            10 -> {
                // Hands received items to the handler until the pending count reaches zero
                val group = captured as MediaHub
                // The pending counter must be positive at start, or the check throws. For example,
                // starting at 3 lets three items through the handler, and the third decrement
                // reaches 0 and ends the body.
                val pending = group.extra as AtomicInteger
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (pending.get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    1 -> {
                        // The handler was saved before receive suspended. It is cleared before the
                        // call, so target does not hold it while the handler runs.
                        val handler = target as Function2<Any?, Any?, Any?>
                        result.getOrThrow()
                        target = null
                        label = 2
                        if (handler.invoke(result.getOrThrow(), this) === suspended) {
                            return suspended
                        }
                        if (pending.decrementAndGet() == 0) {
                            return done
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        if (pending.decrementAndGet() == 0) {
                            return done
                        }
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                while (true) {
                    (group.holder as CoroutineScope).coroutineContext.ensureActive()
                    val handler = group.owner as Function2<Any?, Any?, Any?>
                    val channel = group.handle as EventChannel
                    target = handler
                    label = 1
                    // Receive may suspend. On resume the item arrives at label 1, and that path
                    // runs the handler saved in target.
                    val item = channel.receive(this)
                    if (item === suspended) {
                        return suspended
                    }
                    target = null
                    label = 2
                    if (handler.invoke(item, this) === suspended) {
                        return suspended
                    }
                    if (pending.decrementAndGet() == 0) {
                        return done
                    }
                }
            }
            11 -> {
                val channel = captured as SendChannel<*>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        // A failure from the producer, whether thrown at start or delivered on
                        // resume, closes the channel with that cause instead of closing it normally.
                        channel.close(e)
                        return done
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val block = target as Function2<Any?, Any?, Any?>
                        // The producer block runs in its own scope with the channel to send into.
                        val producer: suspend () -> Any? = {
                            kotlinx.coroutines.coroutineScope {
                                // Gives the block the channel and the continuation directly. The
                                // block's result becomes the producer's result, and the
                                // surrounding coroutineScope waits for every child the block
                                // starts.
                                kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(channel, cont) }
                            }
                        }
                        // Resuming at label 1 means the producer finished. A delivered failure
                        // goes to the catch above, and success goes on to close the channel
                        // normally.
                        label = 1
                        if (producer.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        channel.close(e)
                        return done
                    }
                }
                // The producer ended normally, so the channel is closed with no cause. If that
                // close throws, the channel is closed again with the thrown error.
                try {
                    channel.close(null)
                    return done
                } catch (e: Throwable) {
                    channel.close(e)
                }
                done
            }
            12 -> {
                // Waits out the message duration, then dismisses it if it is still shown
                val entry = target as MessageEntry?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Without an entry there is nothing to time out, so the body ends at once.
                    if (entry == null) {
                        return done
                    }
                    val content = entry.content
                    val hasAction = content.actionLabel != null
                    val helper = captured as A11yHelper?
                    val durationOrdinal = Durations.ordinalOf(1)
                    // Maps the duration ordinal to a wait: 0 gives 4000 ms, 1 gives 10000 ms, and
                    // 2 gives no limit (Long.MAX_VALUE).
                    var timeout: Long = when (durationOrdinal) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (helper != null) {
                        val manager: AccessibilityManager = helper.manager
                        // Only finite waits below Int.MAX_VALUE are adjusted, since the platform
                        // call takes an Int. When the entry has an action label, the flags grow
                        // from 3 to 7.
                        if (timeout < 2147483647L) {
                            var flags = 3
                            if (hasAction) {
                                flags = 7
                            }
                            if (Build.VERSION.SDK_INT >= 29) {
                                // From API 29 the accessibility manager may lengthen the wait. A
                                // reply of Int.MAX_VALUE means no limit. For example, 10000 ms on
                                // API 28 with an action and touch exploration on becomes
                                // Long.MAX_VALUE.
                                val recommended = manager.getRecommendedTimeoutMillis(timeout.toInt(), flags)
                                timeout = if (recommended != Int.MAX_VALUE) recommended.toLong() else Long.MAX_VALUE
                            } else if (hasAction && manager.isTouchExplorationEnabled) {
                                timeout = Long.MAX_VALUE
                            }
                        }
                    }
                    label = 1
                    if (suspend { delay(timeout) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // Here entry cannot be null, because a null entry returned before the delay.
                val waiter = entry!!.waiter
                // Resumes only an active waiter, so a message already answered or cancelled is not
                // resumed a second time.
                if (waiter.isActive) {
                    waiter.resumeWith(Result.success(MessageResult.Dismissed))
                }
                done
            }
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                    throw NoWhenBranchMatchedException()
                }
                result.getOrThrow()
                val emitter = target as Emitter
                // The box is created once for each run of this body and is shared only with the
                // collector below.
                val box = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val stream: kotlinx.coroutines.flow.Flow<Any?> = captured as kotlinx.coroutines.flow.SharedFlow<Any?>
                // Each run collects with a fresh box, so no state carries over between runs.
                val collector = kotlinx.coroutines.flow.FlowCollector<Any?> { value ->
                    // The box keeps the value last relayed.
                    box.element = value
                    emitter.emit(value)
                }
                label = 1
                // Collects the shared flow, and the body returns COROUTINE_SUSPENDED after
                // starting it. A SharedFlow collection does not complete normally, so a resume at
                // label 1 either rethrows a failure or throws NoWhenBranchMatchedException.
                suspend { stream.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                suspended
            }
            14 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animatable = (target as AnimHolder).animatable
                    val spec = captured as AnimationSpecValue
                    label = 1
                    // Animates the holder's animatable to 0f with the captured spec and an empty
                    // per-frame block. The body ends with Unit once the animation returns.
                    if (AnimatedValues.animateValue(animatable, 0.0f, spec) { } === suspended) {
                        return suspended
                    }
                }
                done
            }
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val job = target as Job
                        label = 1
                        // Waits for the captured job to finish, whether it completes or is
                        // cancelled, before awaiting the deferred below.
                        if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return done
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val work = captured as kotlinx.coroutines.Deferred<*>
                label = 2
                // Await rethrows the deferred's failure. A successful value is not kept, and the
                // body ends with Unit.
                if (suspend { work.await() }.startCoroutineUninterceptedOrReturn(this) === suspended) suspended else done
            }
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val client = (target as ClientHolder).client as RequestClient
                val request = captured
                label = 1
                // Passes this object as the continuation, so the value send returns directly, or
                // later delivers on resume, is the body's own result.
                client.send(request, this)
            }
            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val value = target
                    val emitter = captured as Emitter
                    label = 1
                    // Emits the single value stored in target once, then ends with Unit.
                    if (suspend { emitter.emit(value) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                done
            }
            18 -> {
                val runner = target as RecompositionRunner
                val view = captured as View
                // Holds a failure from either path, whether thrown at start or delivered on resume
                // at label 1. The view's tag is therefore cleaned up before any error is rethrown.
                val failure: Throwable? = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    try {
                        result.getOrThrow()
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        label = 1
                        // Waits until the runner's state reads ShutDown. Any failure is held so
                        // the tag clean-up below still runs.
                        val waited = suspend { awaitShutDown(runner.state) }.startCoroutineUninterceptedOrReturn(this)
                        if (waited === suspended) {
                            return suspended
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Drop the view's composition context if it still points at this runner
                if (view.getTag(R.id.androidx_compose_ui_view_composition_context) === runner) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                if (failure != null) {
                    // Rethrows the held failure only after the tag clean-up has run.
                    throw failure
                }
                done
            }
            19 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Every value is cast to PlayerEvent before it reaches the listener, so any
                    // other value type throws ClassCastException inside the collection.
                    val stream: kotlinx.coroutines.flow.Flow<Any?> = target as kotlinx.coroutines.flow.Flow<Any?>
                    val listener = captured as StateListener
                    val collector = kotlinx.coroutines.flow.FlowCollector<Any?> { value -> listener.onEvent(value as PlayerEvent) }
                    label = 1
                    if (suspend { stream.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // Reached only when collection completes without suspending. As in kind 1, the
                // body then throws instead of returning.
                throw NoWhenBranchMatchedException()
            }
            else -> {
                // The label is read before getOrThrow, so a failure delivered on resume is
                // rethrown before any new work starts.
                val resumeLabel = label
                result.getOrThrow()
                if (resumeLabel == 0) {
                    val searcher = target as Searcher
                    val query = captured as String
                    label = 1
                    // Submits the captured query. If submit suspends, the resume at label 1 ends
                    // with Unit, and the value submit produced is not returned.
                    if (searcher.submit(query, this) === suspended) {
                        return suspended
                    }
                }
                done
            }
        }
    }
}

/**
 * Waits until a recomposition runner's state reads ShutDown. The state holder tells no one of its
 * changes, so it is read again every frame (16 ms).
 */
private suspend fun awaitShutDown(state: MutableStateHolder) {
    // Checks the state once per 16 ms delay. The delay is cancellable, so cancelling the caller
    // ends the wait with CancellationException. Kind 18 catches that exception, clears the view
    // tag, and then rethrows it.
    while (state.value != RunnerState.ShutDown) {
        delay(16L)
    }
}
