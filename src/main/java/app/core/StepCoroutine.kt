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
import kotlin.coroutines.Continuation

/**
 * Thrown when a body is resumed with a label it never assigns. Each body accepts only the labels
 * it sets before suspending.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Suspend block shared by several callers: [kind] selects the body that runs,
 * [label] holds the resume point inside that body.
 */
class StepCoroutine : SuspendBlock, BinaryFunction {
    /**
     * Zero means first entry. Each body sets the label just before a call that may suspend, so the
     * next invokeSuspend continues after that call.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    /**
     * The fixed input for each kind. Target holds the second input, or for kinds 9 and 10 a value
     * kept across a suspension.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var target: Any? = null

    /**
     * Used for kinds 6, 9, 10, 13 and 17, where target starts null; for 6, 13 and 17, create fills
     * target with the value it is given.
     */
    constructor(kind: Int, argument: Any?, continuation: Continuation<*>?) : super(2, continuation) {
        this.kind = kind
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Kind 11 keeps the channel in argument and the producer block in target, stored as a
     * SuspendBlock.
     */
    constructor(channel: Pipe?, block: BinaryFunction?, continuation: Continuation<*>?) : super(2, continuation) {
        kind = 11
        argument = channel
        target = block as SuspendBlock?
    }

    /**
     * Kinds 1, 19 and 13 always report suspended, whatever invokeSuspend returns, because their
     * bodies never finish with a value: they either suspend or throw.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind) {
            1, 19 -> {
                (create(value as TaskScope?, completion as Continuation<*>?) as StepCoroutine).invokeSuspend(VoidResult.INSTANCE)
                return SuspendState.COROUTINE_SUSPENDED
            }
            13 -> {
                (create(value as Emitter?, completion as Continuation<*>?) as StepCoroutine).invokeSuspend(VoidResult.INSTANCE)
                return SuspendState.COROUTINE_SUSPENDED
            }
            17 -> return (create(value, completion as Continuation<*>?) as StepCoroutine).invokeSuspend(VoidResult.INSTANCE)
            else -> return (create(value as TaskScope?, completion as Continuation<*>?) as StepCoroutine).invokeSuspend(VoidResult.INSTANCE)
        }
    }

    /**
     * Each call builds a fresh instance with the same kind, target and argument and a label of 0,
     * so one instance can be started many times without sharing resume state.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return when (kind) {
            0 -> StepCoroutine(target as EventHub?, argument as Pipe?, completion, 0)
            1 -> StepCoroutine(target as HomeModel?, argument as UpdateTarget?, completion, 1)
            2 -> StepCoroutine(target as PagerModel?, argument as ListScroller?, completion, 2)
            3 -> StepCoroutine(target as HomeModel?, argument as String?, completion, 3)
            4 -> StepCoroutine(target as HomeAction?, argument as HomeModel?, completion, 4)
            5 -> StepCoroutine(target as Loader?, argument as LoadRequest?, completion, 5)
            6 -> {
                val block = StepCoroutine(6, argument as EditorModel?, completion)
                block.target = value
                block
            }
            7 -> StepCoroutine(target as SessionStore?, argument as String?, completion, 7)
            8 -> StepCoroutine(target as LifecycleClient?, argument as ArrayList<*>?, completion, 8)
            9 -> StepCoroutine(9, argument as SettingsCache?, completion)
            10 -> StepCoroutine(10, argument as WorkerGroup?, completion)
            11 -> StepCoroutine(argument as Pipe?, (target as SuspendBlock?) as BinaryFunction?, completion)
            12 -> StepCoroutine(target as MessageEntry?, argument as A11yHelper?, completion, 12)
            13 -> {
                val block = StepCoroutine(13, argument as SharedEvents?, completion)
                block.target = value
                block
            }
            14 -> StepCoroutine(target as AnimHolder?, argument as AnimSpec?, completion, 14)
            15 -> StepCoroutine(target as WorkJob?, argument as PendingWork?, completion, 15)
            16 -> StepCoroutine(target as ClientHolder?, argument as Request?, completion, 16)
            17 -> {
                val block = StepCoroutine(17, argument as Emitter?, completion)
                block.target = value
                block
            }
            18 -> StepCoroutine(target as ComposeRunner?, argument as View?, completion, 18)
            19 -> StepCoroutine(target as StateStream?, argument as StateListener?, completion, 19)
            else -> StepCoroutine(target as Searcher?, argument as String?, completion, 20)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val done: Any? = VoidResult.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val captured = argument
        return when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    // On resume, throwOnFailure rethrows any failure delivered by the call that
                    // suspended, so a failed step never falls through as success.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = (target as EventHub).events
                    val channel = captured as Pipe
                    val collector = ForwardingCollector(6, channel)
                    label = 1
                    // The body finishes only when the events flow completes.
                    if (events.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                done
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val feed = (target as HomeModel).feed
                    val sink = captured as UpdateTarget
                    val collector = ForwardingCollector(7, sink)
                    label = 1
                    if (feed.updates.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // The updates flow is not expected to complete. If collect ever returns, the body
                // throws.
                throw UnreachableException(0, 0)
            }
            2 -> {
                val scroller = captured as ListScroller
                val pager = target as PagerModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Scrolls back to index 0 only when the pager is idle, has at least one item,
                    // and shows at most one item.
                    if (pager.state().current is IdleMarker &&
                        (pager.items.value as ItemList).count() > 0 &&
                        (scroller.layout.info as ScrollInfo).visibleCount() <= 1
                    ) {
                        label = 1
                        if (ListScroller.scrollToIndex(scroller, 0, this) === suspended) {
                            return suspended
                        }
                    }
                }
                done
            }
            3 -> {
                val projectId = captured as String
                val model = target as HomeModel
                // Label 0 starts the delay, label 1 resumes after it, and label 2 resumes after
                // the IO task.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val delayMillis = model.delayMillis
                        label = 1
                        if (Delays.delay(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        // The job entry is removed only after the task has run. A cancellation
                        // during the delay or the task rethrows through throwOnFailure and skips
                        // this removal; the delete and restore paths remove the entry themselves
                        // before cancelling.
                        model.jobs.remove(projectId)
                        return done
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // The task runs only after the full delay has elapsed.
                val task = ModelTask(model, projectId, null, 7)
                label = 2
                if (Launching.withContext(IoDispatcher.INSTANCE, task, this) === suspended) {
                    return suspended
                }
                model.jobs.remove(projectId)
                done
            }
            4 -> {
                // Applies one home screen action to the model's state
                val action = target as HomeAction
                val model = captured as HomeModel
                val repository = model.repository
                val jobs = model.jobs
                val navigation = model.navigation
                val state = model.state
                // Labels 1 to 4, 6 and 7 resume after an emit and finish. Label 5 resumes after
                // the rename task and falls through to the input clearing below.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        if (action is OpenProject) {
                            val request = OpenRequest(ProjectKind.PROJECT, action.projectId)
                            label = 1
                            return if (navigation.emit(request, this) === suspended) suspended else done
                        } else if (action is CreateProject) {
                            // This is keyed on the enum ordinal, so reordering the type enum
                            // changes which kind opens. Any ordinal above 4 throws.
                            val projectKind = when (action.type.ordinal) {
                                0 -> ProjectKind.AUDIO
                                1 -> ProjectKind.IMAGE
                                2 -> ProjectKind.TEXT
                                3 -> ProjectKind.EMPTY_PROJECT
                                4 -> ProjectKind.TEMPLATE
                                else -> throw UnreachableException(0, 0)
                            }
                            val request = OpenRequest(projectKind)
                            label = 2
                            return if (navigation.emit(request, this) === suspended) suspended else done
                        } else if (action is PickMedia) {
                            when (action.source.ordinal) {
                                0 -> {
                                    val request = PickRequest.PRIMARY
                                    label = 3
                                    return if (navigation.emit(request, this) === suspended) suspended else done
                                }
                                1 -> {
                                    val request = PickRequest.SECONDARY
                                    label = 4
                                    return if (navigation.emit(request, this) === suspended) suspended else done
                                }
                                else -> throw UnreachableException(0, 0)
                            }
                        } else if (action is UpdateSelection) {
                            // Every state change is a compare-and-set retry. The copy is rebuilt
                            // from the latest value on each attempt, so a concurrent writer's
                            // update is never overwritten.
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, action.value, null, null, null, false, null, false,
                                    false, 509)))
                            return done
                        } else if (action is ClearSelection) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, null, null, null, null, false, null, false, false,
                                    509)))
                            return done
                        } else if (action is EditEntry) {
                            val name = action.name
                            when (action.mode.ordinal) {
                                0 -> {
                                    do {
                                        val value = state.value
                                        val updated = HomeState.copyOf(value as HomeState, null, name, action.extra, null,
                                                false, null, false, false, 497)
                                    } while (!state.compareAndSet(value, updated))
                                    return done
                                }
                                1 -> {
                                    do {
                                        val value = state.value
                                    } while (!state.compareAndSet(value,
                                            HomeState.copyOf(value as HomeState, null, null, null, name, false, null, false,
                                            false, 493)))
                                    return done
                                }
                                else -> throw UnreachableException(0, 0)
                            }
                        } else if (action is SubmitRename) {
                            // The input is trimmed first. A blank input skips the IO task but
                            // still reaches the input clearing after this when.
                            val text = TextOps.trim(action.input).toString()
                            if (text.length > 0) {
                                val task = InputTask(model, action, text, null, 2)
                                label = 5
                                if (Launching.withContext(IoDispatcher.INSTANCE, task, this) === suspended) {
                                    return suspended
                                }
                            }
                        } else if (action is ClearInput) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, null, null, "", null, false, null, false, false,
                                    499)))
                            return done
                        } else if (action is DeleteProject) {
                            val projectId = action.projectId
                            // UUID.fromString throws IllegalArgumentException for a malformed id,
                            // and it does so before any pending delete or state change is made.
                            val uuid = UUID.fromString(projectId)
                            // The steps run in this order: mark the delete as pending, submit the
                            // job, update state, replace the delayed task, and only then emit the
                            // id.
                            ProjectRepository.pendingDeletes.add(uuid)
                            val store = repository.store as ProjectStore
                            ProjectWork.EXECUTOR.submit(ProjectJob(store, uuid, 1))
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, null, null, null, null, false, null, false, false,
                                    495)))
                            // Any earlier delayed task for the same id is cancelled, so at most
                            // one runs per project.
                            val previous = jobs.remove(projectId)
                            if (previous != null) {
                                previous.cancel(null)
                            }
                            // The kind 3 task waits model.delayMillis before it runs. It is kept
                            // in jobs so RestoreProject can cancel it within that window.
                            jobs.put(projectId, Launching.launch(CoroutineHelpers.scopeOf(model), null, null,
                                    StepCoroutine(model, projectId, null, 3), 3))
                            val deletions = model.deletions
                            label = 6
                            return if (deletions.emit(projectId, this) === suspended) suspended else done
                        } else if (action is DismissDelete) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, null, null, null, null, false, null, false, false,
                                    495)))
                            return done
                        } else if (action is RestoreProject) {
                            val projectId = action.projectId
                            // Cancelling the pending kind 3 task first means its delayed work
                            // never runs for a restored project.
                            val previous = jobs.remove(projectId)
                            if (previous != null) {
                                previous.cancel(null)
                            }
                            // A malformed id throws here, after the earlier task has already been
                            // cancelled and removed.
                            val uuid = UUID.fromString(projectId)
                            val store = repository.store as ProjectStore
                            ProjectWork.EXECUTOR.submit(ProjectJob(store, uuid, 2))
                            return done
                        } else if (action is ShowDialog) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, null, null, null, null, true, null, false, false,
                                    479)))
                            return done
                        } else if (action is HideDialog) {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(value as HomeState, null, null, null, null, false, null, false, false,
                                    479)))
                            return done
                        } else if (action is BannerPrimaryChanged) {
                            do {
                                val value = state.value
                                val current = value as HomeState
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(current, null, null, null, null, false,
                                    BannerState.copyOf(current.banner, action.value, null, 2), false, false, 447)))
                            return done
                        } else if (action is BannerSecondaryChanged) {
                            do {
                                val value = state.value
                                val current = value as HomeState
                            } while (!state.compareAndSet(value,
                                    HomeState.copyOf(current, null, null, null, null, false,
                                    BannerState.copyOf(current.banner, null, action.value, 1), false, false, 447)))
                            return done
                        } else if (action is BannerCta) {
                            // Navigation happens only when reportAction returns true. The close
                            // and dismiss branches ignore its result.
                            if (!HomeModel.reportAction(model, "cta")) {
                                return done
                            }
                            val request = OpenRequest(ProjectKind.EMPTY_PROJECT)
                            label = 7
                            return if (navigation.emit(request, this) === suspended) suspended else done
                        } else if (action is BannerClose) {
                            HomeModel.reportAction(model, "close")
                            return done
                        } else if (action is BannerDismiss) {
                            HomeModel.reportAction(model, "dismiss")
                            return done
                        } else {
                            throw UnreachableException(0, 0)
                        }
                    }
                    1, 2, 3, 4, 6, 7 -> {
                        ResultChecks.throwOnFailure(result)
                        return done
                    }
                    5 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Rename finished or had nothing to save: clear the input
                do {
                    val value = state.value
                } while (!state.compareAndSet(value,
                        HomeState.copyOf(value as HomeState, null, null, "", null, false, null, false, false, 499)))
                done
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val loader = target as Loader
                val request = captured as LoadRequest
                label = 1
                // The result of load, whether a value or the suspended marker, is returned
                // directly. On resume, the delivered value becomes the body's result.
                loader.load(request, 1, this)
            }
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                    return done
                }
                ResultChecks.throwOnFailure(result)
                val scope = target as TaskScope
                val editor = captured as EditorModel
                val stream = editor.bus.stream
                val collector = RelayCollector(editor, 9, scope)
                label = 1
                EventStream.collectInto(stream, collector, this)
                suspended
            }
            7 -> {
                // Only an IOException from the store update is caught and logged, whether it is
                // thrown at once or delivered on resume. Other failures propagate.
                val error: IOException = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        return done
                    } catch (e: IOException) {
                        e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val context: Context = (target as SessionStore).context
                        val store = SessionStore.storeDelegate.getValue(context, SessionStoreCompanion.PROPERTIES[0])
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
                val client = target as LifecycleClient
                // Messages that cannot be sent are offered to this queue. This body never drains
                // it.
                val queue = client.queue as LinkedBlockingDeque<Message>
                val subscribers: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                    subscribers = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    // This call may suspend. The subscriber map then arrives as result at label 1.
                    subscribers = SubscriberRegistry.INSTANCE.subscribers(this)
                    if (subscribers === suspended) {
                        return suspended
                    }
                }
                val map = subscribers as Map<*, *>
                // When there are no subscribers, or none is enabled, nothing is sent or queued.
                if (!map.isEmpty() && map.values.any { (it as Subscriber).listener.isEnabled() }) {
                    // Takes the latest message for the arguments 2 and 1, drops the nulls and
                    // sends them in MessageOrder order, so zero to two messages go out.
                    val messages = Lists.sortedWith(Lists.filterNotNull(ArrayLists.asList(arrayOf<Message?>(
                            LifecycleClient.latestMessage(client, list, 2),
                            LifecycleClient.latestMessage(client, list, 1)))), MessageOrder(23)) as List<Message>
                    for (message in messages) {
                        // The messenger is read again for each message. If it is missing or send
                        // throws RemoteException, the message is queued instead of lost.
                        val messenger = client.messenger as Messenger?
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
                    ResultChecks.throwOnFailure(result)
                    preferences = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    cache = captured as SettingsCache
                    val data = cache.store.data
                    // The cache is kept in target across the suspension, and the resumed path
                    // reads it from there.
                    target = cache
                    label = 1
                    preferences = CoroutineHelpers.first(data, this)
                    if (preferences === suspended) {
                        return suspended
                    }
                }
                val map = Collections.unmodifiableMap((preferences as PreferenceMap).map)
                val copied: LinkedHashMap<*, *> = MapHelpers.toMutableMap(map)
                SettingsCache.update(cache, PreferenceMap(copied, true))
                done
            }
            10 -> {
                // Hands received items to the handler until the pending count reaches zero
                val group = captured as WorkerGroup
                val pending = group.pending as AtomicInteger
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Precondition: pending must be positive on first entry, otherwise this
                        // fails with "Check failed.".
                        if (pending.get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    1 -> {
                        // Label 1 resumes with the received item. The handler was saved in target
                        // before receive suspended.
                        val handler: BinaryFunction = target as ItemHandler
                        ResultChecks.throwOnFailure(result)
                        // Cleared before the handler runs, so the slot does not keep a reference
                        // during handling.
                        target = null
                        label = 2
                        if (handler.invoke(result, this) === suspended) {
                            return suspended
                        }
                        // The loop ends only when this worker's decrement brings the count to
                        // exactly zero. For example, a pending count of 3 stops after three
                        // handled items.
                        if (pending.decrementAndGet() == 0) {
                            return done
                        }
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        if (pending.decrementAndGet() == 0) {
                            return done
                        }
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                while (true) {
                    // Cancellation is checked before every receive, so a cancelled scope stops the
                    // loop even while items keep arriving.
                    ActiveChecks.ensureActive((group.scope as TaskScope).scopeContext())
                    val handler: BinaryFunction = group.handler as ItemHandler
                    val channel = group.channel as Pipe
                    target = handler
                    label = 1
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
                val channel = captured as Pipe
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // A failure from the producer, whether thrown at start or delivered on
                        // resume, fails the channel with that cause instead of closing it.
                        channel.fail(e, false)
                        return done
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val block = target as SuspendBlock
                        val producer = ChannelProducer(channel, block as BinaryFunction, null)
                        label = 1
                        if (ScopeRunner.runScoped(producer, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        channel.fail(e, false)
                        return done
                    }
                }
                // Normal completion closes the channel. If close itself throws, the channel is
                // failed with that error.
                try {
                    channel.close(null)
                    return done
                } catch (e: Throwable) {
                    channel.fail(e, false)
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
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // With no entry there is nothing to wait for or dismiss.
                    if (entry == null) {
                        return done
                    }
                    val content = entry.content
                    val hasAction = content.actionLabel != null
                    val helper = captured as A11yHelper?
                    val durationOrdinal = Durations.ordinalOf(1)
                    // Duration ordinal 0 gives 4000 ms, 1 gives 10000 ms, and 2 means the message
                    // is never dismissed by time.
                    var timeout: Long = when (durationOrdinal) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> throw UnreachableException(0, 0)
                    }
                    if (helper != null) {
                        val manager: AccessibilityManager = (helper as A11yHelperImpl).manager
                        // Only timeouts below Int.MAX_VALUE are adjusted, because the
                        // accessibility call takes an Int. An infinite timeout is left unchanged.
                        if (timeout < 2147483647L) {
                            var flags = 3
                            // A message with an action asks with flags 7 instead of 3.
                            if (hasAction) {
                                flags = 7
                            }
                            if (Build.VERSION.SDK_INT >= 29) {
                                val recommended = A11yApi29.recommendedTimeout(manager, timeout.toInt(), flags)
                                // A recommendation of Int.MAX_VALUE means no timeout and is mapped
                                // to Long.MAX_VALUE.
                                timeout = if (recommended != Int.MAX_VALUE) recommended.toLong() else Long.MAX_VALUE
                            } else if (hasAction && manager.isTouchExplorationEnabled) {
                                timeout = Long.MAX_VALUE
                            }
                        }
                    }
                    label = 1
                    if (Delays.delay(timeout, this) === suspended) {
                        return suspended
                    }
                }
                val waiter = entry!!.waiter
                // Resumes only while the waiter is still active, so an entry already answered
                // elsewhere is not resumed a second time.
                if (waiter.isActive()) {
                    waiter.resumeWith(MessageResult.Dismissed)
                }
                done
            }
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                    // Resuming after collect means the stream ended, which this body treats as
                    // unreachable.
                    throw UnreachableException(0, 0)
                }
                ResultChecks.throwOnFailure(result)
                val emitter = target as Emitter
                val box = RefBox()
                val stream: EventStream = captured as SharedEvents
                // Each run collects with a fresh RefBox, so no state carries over between runs.
                val collector = RelayCollector(box, 11, emitter)
                label = 1
                stream.collect(collector, this)
                suspended
            }
            14 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animatable = (target as AnimHolder).animatable as AnimValue
                    val spec = captured as AnimSpec
                    label = 1
                    // Animates the value down to 0f with the given spec. The next line is reached
                    // only after the animation ends.
                    if (AnimValue.animateTo(animatable, 0.0f, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                done
            }
            15 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val job = target as WorkJob
                        label = 1
                        // The job must finish before the pending work is awaited. The two waits
                        // are sequential and never concurrent.
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return done
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val work = captured as PendingWork
                label = 2
                if (work.awaitDone(this) === suspended) suspended else done
            }
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val client = (target as ClientHolder).client
                val request = captured as Request
                label = 1
                // Same shape as kind 5: the client's response becomes the body's result.
                client.send(request, this)
            }
            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Kind 17 emits the value that create stored in target.
                    val value = target
                    val emitter = captured as Emitter
                    label = 1
                    if (emitter.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                done
            }
            18 -> {
                val runner = target as ComposeRunner
                val view = captured as View
                val failure: Throwable? = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        label = 1
                        // Waits until stateFlow emits a value that matches the predicate. Any
                        // failure is held so the tag clean-up below still runs.
                        val waited = CoroutineHelpers.firstMatching(runner.stateFlow, StatePredicate(2, null, 2), this)
                        if (waited === suspended) {
                            return suspended
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Drop the view's composition context if it still points at this runner
                if (ViewTags.compositionContextOf(view) === runner) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                // The failure is rethrown only after the tag clean-up, so the tag is cleared on
                // both the success and the failure paths.
                if (failure != null) {
                    throw failure
                }
                done
            }
            19 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException(RESUME_ERROR)
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val stream: Stream = target as StateStream
                    val listener = captured as StateListener
                    val collector = ForwardingCollector(9, listener)
                    label = 1
                    if (stream.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // As with kind 1, collect is not expected to return. Reaching this line throws.
                throw UnreachableException(0, 0)
            }
            else -> {
                // The label is read before throwOnFailure. Any nonzero label simply finishes,
                // without the RESUME_ERROR check the other bodies make.
                val resumeLabel = label
                ResultChecks.throwOnFailure(result)
                if (resumeLabel == 0) {
                    val searcher = target as Searcher
                    val query = captured as String
                    label = 1
                    if (searcher.submit(query, this) === suspended) {
                        return suspended
                    }
                }
                done
            }
        }
    }
}
