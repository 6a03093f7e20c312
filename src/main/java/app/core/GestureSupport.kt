/*
 * Builds every press wait on one primitive, next, which turns PointerScope.awaitChange into a
 * cancellable suspend call and yields null for a cancelled gesture. The press, release and hold
 * waits loop over next and differ only in which change ends the loop and whether consumed changes
 * count. The hold case races the release wait against the hold timeout taken from the scope's
 * settings. Press tasks are chained through Jobs so that each one starts only after the one before
 * it has finished.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The waiting steps of the press gestures over the changes that a PointerScope hands on (a first
 * press, a release or a hold, the rest of a held press), and the launch of a press task after
 * the task before it. A Kotlin object because PageSyncJob calls these steps as suspend functions.
 */
object GestureSupport {

    /** The gate that does nothing at a press; a gesture tells it by identity and then starts no press task. */
    @JvmField
    val noPress: PressGate = PressGate { _, _ -> }

    /**
     * Waits for a pointer to go down with a change that no other step has used. defaults is the
     * mask of the arguments left at their defaults (3: unconsumed changes only, on the main
     * pass), the only form there is here.
     */
    suspend fun awaitFirstPress(scope: PointerScope, defaults: Int): PointerChange {
        while (true) {
            // A null (cancelled) change is skipped rather than ending the wait, so this returns
            // only on a real press.
            val change = next(scope, PointerPass.Main) ?: continue
            // A down that is already consumed has been claimed by another step, so the loop keeps
            // waiting.
            if (change.changedToDown() && !change.isConsumed) {
                return change
            }
        }
    }

    /**
     * Waits for the press to end: the release change, or null when the gesture was cancelled or
     * another step used a change of it.
     */
    suspend fun awaitRelease(scope: PointerScope, pass: PointerPass): PointerChange? {
        while (true) {
            val change = next(scope, pass) ?: return null
            // The up check comes before the consumed check, so a release is returned even when
            // another step has already consumed it.
            if (change.changedToUp()) {
                return change
            }
            // A consumed change that is not an up means another step took the gesture, so the
            // release wait gives up with null.
            if (change.isConsumed) {
                return null
            }
        }
    }

    /** Waits for the press to end or to be held past the hold timeout, whichever comes first. */
    suspend fun awaitReleaseOrHold(scope: PointerScope, pass: PointerPass): PressOutcome =
        withTimeoutOrNull(scope.settings().holdTimeout()) {
            // Only a timeout makes withTimeoutOrNull answer null, because this block never returns
            // null. With a 500 ms hold timeout, lifting at 200 ms gives ReleasedResult and still
            // holding at 500 ms gives HoldResult.
            val up = awaitRelease(scope, pass)
            // A null from awaitRelease, meaning a cancel or a consumed change, becomes
            // CanceledResult here, so the elvis below catches only the timeout.
            if (up != null) ReleasedResult(up) else CanceledResult
        } ?: HoldResult

    /** Uses up every change until the pointer is lifted (or the gesture is cancelled). */
    suspend fun consumeUntilRelease(scope: PointerScope) {
        while (true) {
            val change = next(scope, PointerPass.Main) ?: return
            // Each change is consumed before the pressed check, so the final up is consumed too.
            change.consume()
            if (!change.pressed) {
                return
            }
        }
    }

    /** Launches task in scope once the job before it has ended, so that press tasks keep their order. */
    fun launchAfter(scope: TaskScope, before: Job, task: (Any?, Any?) -> Any?): Job =
        scope.launch {
            // join returns once the previous job completes, whether normally or by cancellation,
            // so a cancelled predecessor does not block this task.
            before.join()
            // The launched coroutine's own scope becomes the task's receiver.
            runTask(this, task)
        }

    /** The next change of the pass, or null for a cancelled gesture. */
    private suspend fun next(scope: PointerScope, pass: PointerPass): PointerChange? =
        suspendCancellableCoroutine { continuation ->
            val kept = scope.awaitChange(pass, continuation)
            // awaitChange may answer a change at once instead of suspending. In that case the
            // continuation is resumed here; otherwise the scope resumes it later.
            if (kept !== COROUTINE_SUSPENDED) {
                // The cast allows null, which the waits read as a cancelled gesture.
                continuation.resume(kept as PointerChange?)
            }
        }
}

/** Runs task, a suspend lambda written as a two-argument function, with the receiver given. */
internal suspend fun runTask(receiver: Any?, task: (Any?, Any?) -> Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> task(receiver, continuation) }

/**
 * Runs block (a step of this scope, such as SecondPressTask) for at most timeMillis: the change it
 * returns, or null when the time runs out first.
 */
suspend fun PointerScope.awaitWithTimeout(timeMillis: Long, block: (Any?, Any?) -> Any?): PointerChange? =
    withTimeoutOrNull(timeMillis) { runTask(this@awaitWithTimeout, block) as PointerChange? }
