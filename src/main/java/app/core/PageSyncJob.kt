/*
 * Recognises a single or double press from pointer input, with an optional hold. After each press
 * it launches listener tasks on the dispatcher and waits for release or hold. After the first
 * release it waits a limited time for a second press. Each path reports a packed position to at
 * most one of onStart, onFinish or onError.
 */
package app.core

class PageSyncJob(
    val dispatcher: TaskScope,
    val gate: PressGate,
    val onStart: Callback?,
    val onFinish: Callback?,
    val onError: Callback,
    val listener: PressListener
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        val down = GestureSupport.awaitFirstPress(scope, 3)
        down.consume()
        val pressTask = Coroutines.launch(dispatcher, null, StartMode.UNDISPATCHED, PressResetTask(listener, null, 1), 1)
        // The start task is chained after pressTask only when the gate is not the shared noPress
        // value.
        if (gate !== GestureSupport.noPress) {
            GestureSupport.launchAfter(dispatcher, pressTask, PressStartTask(gate, listener, down, null, 0))
        }
        val x: PointerChange? = if (onStart != null) {
            when (val result = GestureSupport.awaitReleaseOrHold(scope, PointerPass.Main)) {
                HoldResult -> {
                    // A held press reports its start position and ends the gesture.
                    onStart.accept(PackedOffset(down.position))
                    GestureSupport.consumeUntilRelease(scope)
                    GestureSupport.launchAfter(dispatcher, pressTask, PressEndTask(listener, null, 2))
                    return
                }
                is ReleasedResult -> result.change
                is CanceledResult -> null
            }
        } else {
            GestureSupport.awaitRelease(scope, PointerPass.Main)
        }

        // Both branches chain an end task after pressTask, with code 3 for a canceled release and
        // 4 for a completed one.
        val releaseTask = if (x == null) {
            GestureSupport.launchAfter(dispatcher, pressTask, PressEndTask(listener, null, 3))
        } else {
            x.consume()
            GestureSupport.launchAfter(dispatcher, pressTask, PressEndTask(listener, null, 4))
        }
        // A canceled first release ends the gesture without calling any callback.
        if (x == null) {
            return
        }
        // Without onFinish, second presses are not tracked, so the first release goes straight to
        // onError.
        if (onFinish == null) {
            onError.accept(PackedOffset(x.position))
            return
        }

        // Wait a limited time for a second press.
        val secondDown = scope.awaitWithTimeout(scope.settings().secondPressTimeout(), SecondPressTask(x, null))
        // A null result means no second press arrived before the timeout.
        if (secondDown == null) {
            onError.accept(PackedOffset(x.position))
            return
        }
        // The second press's reset task is given releaseTask.
        val secondTask = Coroutines.launch(dispatcher, null, StartMode.UNDISPATCHED, ChainedTask(releaseTask, listener, null, 15), 1)
        if (gate !== GestureSupport.noPress) {
            GestureSupport.launchAfter(dispatcher, secondTask, PressStartTask(gate, listener, secondDown, null, 1))
        }
        val secondUp: PointerChange? = if (onStart != null) {
            when (val result = GestureSupport.awaitReleaseOrHold(scope, PointerPass.Main)) {
                HoldResult -> {
                    onStart.accept(PackedOffset(secondDown.position))
                    GestureSupport.consumeUntilRelease(scope)
                    GestureSupport.launchAfter(dispatcher, secondTask, PressEndTask(listener, null, 7))
                    return
                }
                is ReleasedResult -> result.change
                is CanceledResult -> null
            }
        } else {
            GestureSupport.awaitRelease(scope, PointerPass.Main)
        }

        if (secondUp != null) {
            secondUp.consume()
            GestureSupport.launchAfter(dispatcher, secondTask, PressEndTask(listener, null, 5))
            onFinish.accept(PackedOffset(secondUp.position))
            return
        }
        // A canceled second release falls back to reporting the first release position.
        GestureSupport.launchAfter(dispatcher, secondTask, PressEndTask(listener, null, 6))
        onError.accept(PackedOffset(x.position))
    }
}
